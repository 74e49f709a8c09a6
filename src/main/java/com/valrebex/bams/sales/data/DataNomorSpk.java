/*
 * Mutable holder for three private strings, filled by the three-argument constructor or by
 * setters, with no checks.
 */
package com.valrebex.bams.sales.data;

public class DataNomorSpk {

    private String id;
    private String nmr_spk;
    private String status_spk;

    public DataNomorSpk() {

    }

    public DataNomorSpk(String id, String nmr_spk, String status_spk) {
        this.id = id;
        this.nmr_spk =nmr_spk;
        this.status_spk =status_spk;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Reads nmr_spk under the accessor name Nomor_Spk; status_spk is likewise exposed as
     * Status_Spk.
     */
    public String getNomor_Spk() {
        return nmr_spk;
    }

    public void setNomor_Spk(String nmr_spk) {
        this.nmr_spk = nmr_spk;
    }

    public String getStatus_Spk() {
        return status_spk;
    }

    public void setStatus_Spk(String status_spk) {
        this.status_spk = status_spk;
    }

}
