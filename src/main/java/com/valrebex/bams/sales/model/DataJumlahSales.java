/*
 * Holds ten values from one JSON object as Strings, each bound by @SerializedName to a snake_case
 * key, which Gson fills on parsing and the getters hand on unchanged. Eight of them come in pairs
 * that share a prefix and differ by suffix, and two more use the bare ntotal and ntotal_n1 keys.
 * The class does no arithmetic between these fields, so any sum or difference is left to the
 * caller.
 */
package com.valrebex.bams.sales.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataJumlahSales {

    @SerializedName("nbaru_mmksi")
    @Expose
    private String nbaruMmksi;

    @SerializedName("nbaru_ktb")
    @Expose
    private String nbaruKtb;

    @SerializedName("nresign_mmksi")
    @Expose
    private String nresignMmksi;

    @SerializedName("nresign_ktb")
    @Expose
    private String nresignKtb;

    @SerializedName("ntotal_mmksi")
    @Expose
    private String ntotalMmksi;

    @SerializedName("ntotal_ktb")
    @Expose
    private String ntotalKtb;

    @SerializedName("ntotal")
    @Expose
    private String ntotal;

    /**
     * The n1 fields follow the ntotal pattern under separate keys, and Gson fills each one on its
     * own, so one may be set while another stays null.
     */
    @SerializedName("ntotal_n1_mmksi")
    @Expose
    private String ntotalN1Mmksi;

    @SerializedName("ntotal_n1_ktb")
    @Expose
    private String ntotalN1Ktb;

    @SerializedName("ntotal_n1")
    @Expose
    private String ntotalN1;

    /**
     * The accessors are listed in a different order from the fields, which has no effect on how
     * Gson maps them.
     */
    public String getNtotalN1Mmksi() {
        return ntotalN1Mmksi;
    }

    public void setNtotalN1Mmksi(String ntotalN1Mmksi) {
        this.ntotalN1Mmksi = ntotalN1Mmksi;
    }

    public String getNtotalN1Ktb() {
        return ntotalN1Ktb;
    }

    public void setNtotalN1Ktb(String ntotalN1Ktb) {
        this.ntotalN1Ktb = ntotalN1Ktb;
    }

    public String getNtotalN1() {
        return ntotalN1;
    }

    public void setNtotalN1(String ntotalN1) {
        this.ntotalN1 = ntotalN1;
    }

    public String getNbaruMmksi() {
        return nbaruMmksi;
    }

    public void setNbaruMmksi(String nbaruMmksi) {
        this.nbaruMmksi = nbaruMmksi;
    }

    public String getNbaruKtb() {
        return nbaruKtb;
    }

    public void setNbaruKtb(String nbaruKtb) {
        this.nbaruKtb = nbaruKtb;
    }

    public String getNresignMmksi() {
        return nresignMmksi;
    }

    public void setNresignMmksi(String nresignMmksi) {
        this.nresignMmksi = nresignMmksi;
    }

    public String getNresignKtb() {
        return nresignKtb;
    }

    public void setNresignKtb(String nresignKtb) {
        this.nresignKtb = nresignKtb;
    }

    public String getNtotalMmksi() {
        return ntotalMmksi;
    }

    public void setNtotalMmksi(String ntotalMmksi) {
        this.ntotalMmksi = ntotalMmksi;
    }

    public String getNtotalKtb() {
        return ntotalKtb;
    }

    public void setNtotalKtb(String ntotalKtb) {
        this.ntotalKtb = ntotalKtb;
    }

    public String getNtotal() {
        return ntotal;
    }

    public void setNtotal(String ntotal) {
        this.ntotal = ntotal;
    }

}
