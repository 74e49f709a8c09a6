/*
 * Pairs a kode_cab string with a nama_cab string in a mutable object. Either constructor or the
 * setters fill them, and the getters return them unchanged.
 */
package com.valrebex.bams.sales.data;

public class DataCabang
{
    private String kode_cab;
    private String nama_cab;

    public DataCabang() {
    }

    public DataCabang(String kode_cab, String nama_cab) {
        this.kode_cab = kode_cab;
        this.nama_cab = nama_cab;
    }

    public String getkode_cab()
    {
        return kode_cab;
    }

    public void setkode_cab(String kode_cab)
    {
        this.kode_cab = kode_cab;
    }

    public String getnama_cab()
    {
        return nama_cab;
    }

    public void setnama_cab(String nama_cab)
    {
        this.nama_cab = nama_cab;
    }
}
