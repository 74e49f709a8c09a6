/*
 * Maps one JSON object with the keys ckat and nweight and two suffixed ntarget keys onto four
 * String fields for Gson, and exposes them through plain accessors.
 */
package com.valrebex.bams.sales.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataTargetSalesProcess {
    @SerializedName("ckat")
    @Expose
    private String ckat;

    /**
     * Kept as text and not checked against any range or total, so callers must parse it, for
     * example "0.25" to 0.25 with Double.parseDouble.
     */
    @SerializedName("nweight")
    @Expose
    private String nweight;

    @SerializedName("ntarget_mmksi")
    @Expose
    private String ntargetMmksi;

    @SerializedName("ntarget_ktb")
    @Expose
    private String ntargetKtb;

    public String getCkat() {
        return ckat;
    }

    public void setCkat(String ckat) {
        this.ckat = ckat;
    }

    public String getNweight() {
        return nweight;
    }

    public void setNweight(String nweight) {
        this.nweight = nweight;
    }

    public String getNtargetMmksi() {
        return ntargetMmksi;
    }

    public void setNtargetMmksi(String ntargetMmksi) {
        this.ntargetMmksi = ntargetMmksi;
    }

    public String getNtargetKtb() {
        return ntargetKtb;
    }

    public void setNtargetKtb(String ntargetKtb) {
        this.ntargetKtb = ntargetKtb;
    }

}
