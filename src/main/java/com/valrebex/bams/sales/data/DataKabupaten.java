/*
 * Pairs an id string with a nama_kab string. nama_kab is read and written through getNama_Kab and
 * setNama_Kab, whose capital K differs from the field's spelling.
 */
package com.valrebex.bams.sales.data;

public class DataKabupaten
{
    private String id;
    private String nama_kab;

    public DataKabupaten() {
    }

    public DataKabupaten(String id, String nama_kab) {
        this.id = id;
        this.nama_kab = nama_kab;
    }

    public String getId() {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public String getNama_Kab()
    {
        return nama_kab;
    }

    public void setNama_Kab(String nama_kab)
    {
        this.nama_kab = nama_kab;
    }
}
