/*
 * Holds one JSON record of ten String values, including ckode_sales, cnama, cjab and capm, bound
 * by @SerializedName so Gson can map the snake_case keys onto camelCase fields. No field is parsed
 * on the way in, so each value keeps exactly the text of the JSON and any absent key stays null.
 */
package com.valrebex.bams.sales.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataSales {

    @SerializedName("ckode_sales")
    @Expose
    private String ckodeSales;

    @SerializedName("cnama")
    @Expose
    private String cnama;

    @SerializedName("cjab")
    @Expose
    private String cjab;

    @SerializedName("cgrade_sales")
    @Expose
    private String cgradeSales;

    /**
     * Both d-prefixed keys are held as String rather than as a date type, so Gson applies no date
     * format, and the caller must parse whatever text the JSON carries.
     */
    @SerializedName("dpenetapan_grade")
    @Expose
    private String dpenetapanGrade;

    @SerializedName("dtgl_join")
    @Expose
    private String dtglJoin;

    /**
     * Stored as raw text, and any decoding or loading of this value is left to the caller.
     */
    @SerializedName("cfoto")
    @Expose
    private String cfoto;

    @SerializedName("nama_cab")
    @Expose
    private String namaCab;

    /**
     * Kept as a String so that leading zeros and symbols survive; an Integer field would turn
     * "0812" into 812.
     */
    @SerializedName("nmr_telp")
    @Expose
    private String nmrTelp;

    @SerializedName("capm")
    @Expose
    private String capm;

    public String getCkodeSales() {
        return ckodeSales;
    }

    public void setCkodeSales(String ckodeSales) {
        this.ckodeSales = ckodeSales;
    }

    public String getCnama() {
        return cnama;
    }

    public void setCnama(String cnama) {
        this.cnama = cnama;
    }

    public String getCjab() {
        return cjab;
    }

    public void setCjab(String cjab) {
        this.cjab = cjab;
    }

    public String getCgradeSales() {
        return cgradeSales;
    }

    public void setCgradeSales(String cgradeSales) {
        this.cgradeSales = cgradeSales;
    }

    public String getDpenetapanGrade() {
        return dpenetapanGrade;
    }

    public void setDpenetapanGrade(String dpenetapanGrade) {
        this.dpenetapanGrade = dpenetapanGrade;
    }

    public String getDtglJoin() {
        return dtglJoin;
    }

    public void setDtglJoin(String dtglJoin) {
        this.dtglJoin = dtglJoin;
    }

    public String getCfoto() {
        return cfoto;
    }

    public void setCfoto(String cfoto) {
        this.cfoto = cfoto;
    }

    public String getNamaCab() {
        return namaCab;
    }

    public void setNamaCab(String namaCab) {
        this.namaCab = namaCab;
    }

    public String getNmrTelp() {
        return nmrTelp;
    }

    public void setNmrTelp(String nmrTelp) {
        this.nmrTelp = nmrTelp;
    }

    public String getCapm() {
        return capm;
    }

    public void setCapm(String capm) {
        this.capm = capm;
    }
}
