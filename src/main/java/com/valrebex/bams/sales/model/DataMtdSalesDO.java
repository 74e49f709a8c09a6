/*
 * Holds six String values from one JSON object, with three prefixes each under two suffixed keys,
 * bound by @SerializedName for Gson to read and write. Values pass through the accessors unchanged
 * and are null when their key is absent.
 */
package com.valrebex.bams.sales.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataMtdSalesDO {

    /**
     * Every key here carries a suffix, so a bare key such as noutstanding in the JSON matches no
     * field and Gson skips it.
     */
    @SerializedName("noutstanding_mmksi")
    @Expose
    private String noutstandingMmksi;

    @SerializedName("noutstanding_ktb")
    @Expose
    private String noutstandingKtb;

    @SerializedName("nbaru_mmksi")
    @Expose
    private String nbaruMmksi;

    @SerializedName("nbaru_ktb")
    @Expose
    private String nbaruKtb;

    @SerializedName("ntotal_mmksi")
    @Expose
    private String ntotalMmksi;

    @SerializedName("ntotal_ktb")
    @Expose
    private String ntotalKtb;

    /**
     * The accessors are grouped by suffix rather than in field order, and this grouping does not
     * affect the mapping.
     */
    public String getNoutstandingMmksi() {
        return noutstandingMmksi;
    }

    public void setNoutstandingMmksi(String noutstandingMmksi) {
        this.noutstandingMmksi = noutstandingMmksi;
    }

    public String getNbaruMmksi() {
        return nbaruMmksi;
    }

    public void setNbaruMmksi(String nbaruMmksi) {
        this.nbaruMmksi = nbaruMmksi;
    }

    public String getNtotalMmksi() {
        return ntotalMmksi;
    }

    public void setNtotalMmksi(String ntotalMmksi) {
        this.ntotalMmksi = ntotalMmksi;
    }

    public String getNoutstandingKtb() {
        return noutstandingKtb;
    }

    public void setNoutstandingKtb(String noutstandingKtb) {
        this.noutstandingKtb = noutstandingKtb;
    }

    public String getNbaruKtb() {
        return nbaruKtb;
    }

    public void setNbaruKtb(String nbaruKtb) {
        this.nbaruKtb = nbaruKtb;
    }

    public String getNtotalKtb() {
        return ntotalKtb;
    }

    public void setNtotalKtb(String ntotalKtb) {
        this.ntotalKtb = ntotalKtb;
    }
}
