/*
 * Holds id, nama_leasing and kode_apm strings in a mutable object. The two-argument constructor
 * takes only id and nama_leasing, so after it kode_apm still holds null until setKode_apm is
 * called.
 */
package com.valrebex.bams.sales.data;

public class DataLeasing
{
    private String id;
    private String nama_leasing;
    private String kode_apm;

    public DataLeasing() {
    }

    public DataLeasing(String id, String nama_leasing) {
        this.id = id;
        this.nama_leasing = nama_leasing;
        this.kode_apm = kode_apm;
    }

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    /**
     * The accessors use a capital L (getNama_Leasing and setNama_Leasing), while the field itself
     * is nama_leasing.
     */
    public String getNama_Leasing()
    {
        return nama_leasing;
    }

    public void setNama_Leasing(String nama_leasing)
    {
        this.nama_leasing = nama_leasing;
    }

    public String getKode_apm()
    {
        return kode_apm;
    }

    public void setKode_apm(String kode_apm)
    {
        this.kode_apm = kode_apm;
    }
}
