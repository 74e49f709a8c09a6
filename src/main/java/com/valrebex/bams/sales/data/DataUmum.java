/*
 * Holds an id and a name as plain strings, both null until set; AdapterDataUmum shows the name.
 */
package com.valrebex.bams.sales.data;

public class DataUmum {
    private String id;
    private String nama;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNama() {
        return nama;
    }

    public void setNama(String nama) {
        this.nama = nama;
    }
}
