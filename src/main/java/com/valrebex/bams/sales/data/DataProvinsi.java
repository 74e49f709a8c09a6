/*
 * Mutable holder for two private strings, filled by the two-argument constructor or by setters on
 * an empty instance.
 */
package com.valrebex.bams.sales.data;

public class DataProvinsi {

    private String id;
    private String nama_pro;

    public DataProvinsi() {

    }

    public DataProvinsi(String id, String nama_pro) {
        this.id = id;
        this.nama_pro =nama_pro;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The getter name Nama_Pro differs from the field name nama_pro.
     */
    public String getNama_Pro() {
        return nama_pro;
    }

    public void setNama_Pro(String nama_pro) {
        this.nama_pro = nama_pro;
    }

}
