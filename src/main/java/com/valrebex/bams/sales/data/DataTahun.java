/*
 * Holds an id and a nama_tahun value, both strings. They are set through the two-argument
 * constructor or the setters; the empty constructor leaves both null.
 */
package com.valrebex.bams.sales.data;

public class DataTahun {
    private String id,nama_tahun;

    public DataTahun(){

    }

    public DataTahun(String id, String nama){
        this.id = id;
        nama_tahun = nama;
    }

    public String getId(){
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNama_Tahun() {
        return nama_tahun;
    }

    public void setNama_Tahun(String nama_tahun) {
        this.nama_tahun = nama_tahun;
    }
}
