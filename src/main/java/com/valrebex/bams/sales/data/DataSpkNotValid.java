/*
 * Holds one record of five strings: id, nmr_spk, nama_customer, tgl_spk and tot_dp. They are
 * filled in constructor order or through setters, with no validation, and the empty constructor
 * leaves them all null.
 */
package com.valrebex.bams.sales.data;

public class DataSpkNotValid {
    private String id,nmr_spk, nama_customer, tgl_spk, tot_dp;

    public DataSpkNotValid() {
    }

    public DataSpkNotValid(String id, String nmr_spk, String nama_customer, String tgl_spk,String tot_dp) {
        this.id = id;
        this.nmr_spk = nmr_spk;
        this.nama_customer = nama_customer;
        this.tgl_spk = tgl_spk;
        // tot_dp stays a String, so any arithmetic on it needs parsing by the caller, and a
        // non-numeric value is stored without complaint.
        this.tot_dp = tot_dp;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getnmr_spk() {
        return nmr_spk;
    }

    public void setnmr_spk(String nmr_spk) {
        this.nmr_spk = nmr_spk;
    }

    public String getnama_customer() {
        return nama_customer;
    }

    public void setnama_customer(String nama_customer) {
        this.nama_customer = nama_customer;
    }

    public String gettgl_spk() {
        return tgl_spk;
    }

    public void settgl_spk(String tgl_spk) {
        this.tgl_spk = tgl_spk;
    }

    public String gettot_dp() {
        return tot_dp;
    }

    public void settot_dp(String tot_dp) {
        this.tot_dp = tot_dp;
    }
}
