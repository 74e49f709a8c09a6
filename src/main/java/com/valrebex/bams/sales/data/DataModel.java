/*
 * Mutable holder for three private strings; its two filling constructors differ only in whether
 * kat_apm is set.
 */
package com.valrebex.bams.sales.data;

public class DataModel {

    private String id;
    private String nama_model;
    private String kat_apm;

    public DataModel(String id, String nama_model, String kat_apm) {
        this.id = id;
        this.nama_model = nama_model;
        this.kat_apm = kat_apm;
    }

    public String getKat_apm() {
        return kat_apm;
    }

    public void setKat_apm(String kat_apm) {
        this.kat_apm = kat_apm;
    }

    public DataModel() {

    }

    /**
     * Leaves kat_apm null, so getKat_apm returns null until setKat_apm is called.
     */
    public DataModel(String id, String nama_model) {
        this.id = id;
        this.nama_model =nama_model;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The accessors use Nama_Model while the field is nama_model; property lookups by getter name
     * see the capitalised form.
     */
    public String getNama_Model() {
        return nama_model;
    }

    public void setNama_Model(String nama_model) {
        this.nama_model = nama_model;
    }

}
