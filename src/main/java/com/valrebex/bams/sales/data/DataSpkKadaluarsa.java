/*
 * Holds one record of four strings: id, nmr_spk, nama_customer and tgl_terima. Values come from
 * the four-argument constructor or the setters, and the empty constructor leaves every field null.
 * Nothing here validates or parses the values, so tgl_terima keeps whatever text it was given.
 */
package com.valrebex.bams.sales.data;

public class DataSpkKadaluarsa {
    private String id,nmr_spk, nama_customer, tgl_terima;

    public DataSpkKadaluarsa() {
    }

    public DataSpkKadaluarsa(String id, String nmr_spk, String nama_customer, String tgl_terima) {
        this.id = id;
        this.nmr_spk = nmr_spk;
        this.nama_customer = nama_customer;
        this.tgl_terima = tgl_terima;

    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getnmr_spk() {
        return nmr_spk;
    }

    public void setnmr_spk(String nmr_spk) {
        this.nmr_spk = nmr_spk;
    }

    public String getnama_customer() {
        return nama_customer;
    }

    public void setnama_customer(String nama_customer) {
        this.nama_customer = nama_customer;

    }

    public String gettgl_terima() {
        return tgl_terima;
    }

    public void settgl_terima(String tgl_terima) {
        this.tgl_terima = tgl_terima;

    }
}
