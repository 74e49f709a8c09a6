/*
 * Holds an id and a nama_tipe value, both strings. They are set through the two-argument
 * constructor or the setters; the empty constructor leaves both null.
 */
package com.valrebex.bams.sales.data;

public class DataTipe {
    private String id,nama_tipe;

    public DataTipe(){

    }

    public DataTipe(String id, String nama){
        this.id = id;
        nama_tipe = nama;
    }

    public String getId(){
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNama_Tipe() {
        return nama_tipe;
    }

    public void setNama_Tipe(String nama_tipe) {
        this.nama_tipe = nama_tipe;
    }
}
