/*
 * Carries three String values that Gson reads from or writes to the JSON keys named in
 * @SerializedName, and the getters and setters pass them through unchecked.
 */
package com.valrebex.bams.sales.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataDailySales {
    @SerializedName("capm")
    @Expose
    private String capm;

    /**
     * Kept as a String, so a JSON number such as 5 arrives as "5" and callers must parse it
     * themselves.
     */
    @SerializedName("nsuspect")
    @Expose
    private String nsuspect;

    @SerializedName("nprospect")
    @Expose
    private String nprospect;

    public String getCapm() {
        return capm;
    }

    public void setCapm(String capm) {
        this.capm = capm;
    }

    public String getNsuspect() {
        return nsuspect;
    }

    public void setNsuspect(String nsuspect) {
        this.nsuspect = nsuspect;
    }

    public String getNprospect() {
        return nprospect;
    }

    public void setNprospect(String nprospect) {
        this.nprospect = nprospect;
    }


}
