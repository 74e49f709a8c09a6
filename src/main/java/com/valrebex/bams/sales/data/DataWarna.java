/*
 * Holds an id and a nama_warna value, both strings. They are set through the two-argument
 * constructor or the setters; the empty constructor leaves both null.
 */
package com.valrebex.bams.sales.data;

public class DataWarna {
    private String id,nama_warna;

    public DataWarna(){

    }

    public DataWarna(String id, String nama){
        this.id = id;
        nama_warna = nama;
    }

    public String getId(){
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNama_Warna() {
        return nama_warna;
    }

    public void setNama_Warna(String nama_warna) {
        this.nama_warna = nama_warna;
    }
}
