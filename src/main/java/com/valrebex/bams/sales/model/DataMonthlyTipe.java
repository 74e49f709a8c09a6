/*
 * Represents one JSON object with a name string, an image string and six further values, all
 * stored as Strings that Gson binds through @SerializedName. Nothing here is parsed or validated,
 * so a missing key yields a null field and callers must convert any numbers themselves.
 */
package com.valrebex.bams.sales.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataMonthlyTipe {

    @SerializedName("cnama_tipe")
    @Expose
    private String cnamaTipe;

    /**
     * Stored exactly as received, so any parsing of it as a URL happens in the caller.
     */
    @SerializedName("cimg_url")
    @Expose
    private String cimgUrl;

    @SerializedName("noutstanding")
    @Expose
    private String noutstanding;

    @SerializedName("nbaru")
    @Expose
    private String nbaru;

    @SerializedName("ntotal")
    @Expose
    private String ntotal;

    /**
     * nthis, nlast and navg are three separate keys, and none is computed from the others; navg,
     * for example, is whatever the JSON sent, not a mean of nthis and nlast.
     */
    @SerializedName("nthis")
    @Expose
    private String nthis;

    @SerializedName("nlast")
    @Expose
    private String nlast;

    @SerializedName("navg")
    @Expose
    private String navg;

    public String getCnamaTipe() {
        return cnamaTipe;
    }

    public void setCnamaTipe(String cnamaTipe) {
        this.cnamaTipe = cnamaTipe;
    }

    public String getCimgUrl() {
        return cimgUrl;
    }

    public void setCimgUrl(String cimgUrl) {
        this.cimgUrl = cimgUrl;
    }

    public String getNoutstanding() {
        return noutstanding;
    }

    public void setNoutstanding(String noutstanding) {
        this.noutstanding = noutstanding;
    }

    public String getNbaru() {
        return nbaru;
    }

    public void setNbaru(String nbaru) {
        this.nbaru = nbaru;
    }

    public String getNtotal() {
        return ntotal;
    }

    public void setNtotal(String ntotal) {
        this.ntotal = ntotal;
    }

    public String getNthis() {
        return nthis;
    }

    public void setNthis(String nthis) {
        this.nthis = nthis;
    }

    public String getNlast() {
        return nlast;
    }

    public void setNlast(String nlast) {
        this.nlast = nlast;
    }

    public String getNavg() {
        return navg;
    }

    public void setNavg(String navg) {
        this.navg = navg;
    }
}
