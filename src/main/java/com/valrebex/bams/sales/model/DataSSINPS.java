/*
 * Holds twelve String values from one JSON object: the keys ckode_sales, ckode_spv, cloc and capm,
 * plus eight keys starting with n, all mapped by @SerializedName. Gson sets the fields by
 * reflection, and the accessors copy references in and out with no parsing, range check or rule
 * linking one field to another.
 */
package com.valrebex.bams.sales.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataSSINPS {
    @SerializedName("ckode_sales")
    @Expose
    private String ckodeSales;

    @SerializedName("ckode_spv")
    @Expose
    private String ckodeSpv;

    @SerializedName("cloc")
    @Expose
    private String cloc;

    @SerializedName("capm")
    @Expose
    private String capm;

    /**
     * Stored as text like the other n keys, so a caller that adds or compares these must parse
     * each one first; joining "10" and "2" as Strings gives "102" rather than 12.
     */
    @SerializedName("npkt")
    @Expose
    private String npkt;

    @SerializedName("nresponden")
    @Expose
    private String nresponden;

    /**
     * nssi is taken as given, and the class does not derive it from npromoter, npassiver and
     * ndetractor.
     */
    @SerializedName("nssi")
    @Expose
    private String nssi;

    @SerializedName("npromoter")
    @Expose
    private String npromoter;

    @SerializedName("npassiver")
    @Expose
    private String npassiver;

    @SerializedName("ndetractor")
    @Expose
    private String ndetractor;

    /**
     * nbln and nthn are independent Strings with no range enforced, so a JSON value of 0 or 13 is
     * stored as "0" or "13" unchanged.
     */
    @SerializedName("nbln")
    @Expose
    private String nbln;

    @SerializedName("nthn")
    @Expose
    private String nthn;

    public String getCkodeSales() {
        return ckodeSales;
    }

    public void setCkodeSales(String ckodeSales) {
        this.ckodeSales = ckodeSales;
    }

    public String getCkodeSpv() {
        return ckodeSpv;
    }

    public void setCkodeSpv(String ckodeSpv) {
        this.ckodeSpv = ckodeSpv;
    }

    public String getCloc() {
        return cloc;
    }

    public void setCloc(String cloc) {
        this.cloc = cloc;
    }

    public String getCapm() {
        return capm;
    }

    public void setCapm(String capm) {
        this.capm = capm;
    }

    public String getNpkt() {
        return npkt;
    }

    public void setNpkt(String npkt) {
        this.npkt = npkt;
    }

    public String getNresponden() {
        return nresponden;
    }

    public void setNresponden(String nresponden) {
        this.nresponden = nresponden;
    }

    public String getNssi() {
        return nssi;
    }

    public void setNssi(String nssi) {
        this.nssi = nssi;
    }

    public String getNpromoter() {
        return npromoter;
    }

    public void setNpromoter(String npromoter) {
        this.npromoter = npromoter;
    }

    public String getNpassiver() {
        return npassiver;
    }

    public void setNpassiver(String npassiver) {
        this.npassiver = npassiver;
    }

    public String getNdetractor() {
        return ndetractor;
    }

    public void setNdetractor(String ndetractor) {
        this.ndetractor = ndetractor;
    }

    public String getNbln() {
        return nbln;
    }

    public void setNbln(String nbln) {
        this.nbln = nbln;
    }

    public String getNthn() {
        return nthn;
    }

    public void setNthn(String nthn) {
        this.nthn = nthn;
    }
}
