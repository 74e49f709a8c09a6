/*
 * Mutable holder for two private strings, filled by the two-argument constructor or by setters on
 * an empty instance, with no validation.
 */
package com.valrebex.bams.sales.data;

public class DataSamsat {

    private String id;
    private String nama_samsat;

    public DataSamsat() {

    }

    public DataSamsat(String id, String nama_samsat) {
        this.id = id;
        this.nama_samsat =nama_samsat;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The getter name Nama_Samsat differs in case from the field name nama_samsat.
     */
    public String getNama_Samsat() {
        return nama_samsat;
    }

    public void setNama_Samsat(String nama_samsat) {
        this.nama_samsat = nama_samsat;
    }

}
