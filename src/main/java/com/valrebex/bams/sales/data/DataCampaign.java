/*
 * Holds an id and a nama_camp string. The fields have package access, so other classes in this
 * package can read or write them without going through the accessors.
 */
package com.valrebex.bams.sales.data;

public class DataCampaign
{
    String id;
    String nama_camp;

    public DataCampaign(String id, String nama_camp, String id_apm) {
        this.id = id;
        this.nama_camp = nama_camp;
    }

    public DataCampaign() {
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNama_camp(String nama_camp) {
        this.nama_camp = nama_camp;
    }

    public String getId() {
        return id;
    }

    public String getNama_camp() {
        return nama_camp;
    }
}
