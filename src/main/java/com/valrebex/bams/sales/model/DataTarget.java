/*
 * Holds four String values from one JSON object, with two prefixes each under two suffixed keys,
 * which Gson binds through @SerializedName.
 */
package com.valrebex.bams.sales.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataTarget {

    /**
     * Values are not converted, so a JSON number such as 12.5 is kept as "12.5", and a missing key
     * leaves the field null.
     */
    @SerializedName("nrkap_mmksi")
    @Expose
    private String nrkapMmksi;

    @SerializedName("nmpp_mmksi")
    @Expose
    private String nmppMmksi;

    @SerializedName("nrkap_ktb")
    @Expose
    private String nrkapKtb;

    @SerializedName("nmpp_ktb")
    @Expose
    private String nmppKtb;

    public String getNrkapMmksi() {
        return nrkapMmksi;
    }

    public void setNrkapMmksi(String nrkapMmksi) {
        this.nrkapMmksi = nrkapMmksi;
    }

    public String getNmppMmksi() {
        return nmppMmksi;
    }

    public void setNmppMmksi(String nmppMmksi) {
        this.nmppMmksi = nmppMmksi;
    }

    public String getNrkapKtb() {
        return nrkapKtb;
    }

    public void setNrkapKtb(String nrkapKtb) {
        this.nrkapKtb = nrkapKtb;
    }

    public String getNmppKtb() {
        return nmppKtb;
    }

    public void setNmppKtb(String nmppKtb) {
        this.nmppKtb = nmppKtb;
    }


}
