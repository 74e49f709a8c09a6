/*
 * Mutable holder for six private strings with a getter and setter each. The two-argument
 * constructor stores only id. Every other value therefore reaches the object solely through its
 * setter, and callers must make those calls after construction before reading the values.
 */
package com.valrebex.bams.sales.data;

public class DataRangka {

    private String id;
    private String nmr_rangka;
    private String nmr_mesin;
    private String nmr_seri;
    private String nama_model;
    private String sta_match;

    /**
     * Leaves all six strings null.
     */
    public DataRangka() {

    }

    // The second argument is not stored; the other fields are assigned to themselves and stay unset.
    public DataRangka(String id, String unused) {
        this.id = id;
        this.nmr_rangka = nmr_rangka;
        this.nmr_mesin = nmr_mesin;
        this.nmr_seri = nmr_seri;
        this.nama_model = nama_model;
        this.sta_match = sta_match;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Accessor spellings such as Nomor_Rangka and getnama_model differ from their field names,
     * which matters to code that maps properties by getter name.
     */
    public String getNomor_Rangka() {
        return nmr_rangka;
    }

    public void setNomor_Rangka(String nmr_rangka) {
        this.nmr_rangka = nmr_rangka;
    }

    public String getNomor_Mesin() {
        return nmr_mesin;
    }

    public void setNomor_Mesin(String nmr_mesin) {
        this.nmr_mesin = nmr_mesin;
    }

    public String getNomor_Seri() {
        return nmr_seri;
    }

    public void setNomor_Seri(String nmr_seri) {
        this.nmr_seri = nmr_seri;
    }

    public String getnama_model() {
        return nama_model;
    }

    public void setnama_model(String nama_model) {
        this.nama_model = nama_model;
    }

    public String getsta_match() {
        return sta_match;
    }

    public void setsta_match(String sta_match) {
        this.sta_match = sta_match;
    }

}
