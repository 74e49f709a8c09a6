/*
 * Holds eight String values from one JSON object, each tied to a snake_case key by
 * @SerializedName. Gson fills the private fields by reflection rather than through the setters, so
 * any logic later added to a setter would not run during parsing. The class keeps no derived
 * state.
 */
package com.valrebex.bams.sales.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataMtdSales {

    @SerializedName("ckode_sales")
    @Expose
    private String ckodeSales;

    @SerializedName("ckode_spv")
    @Expose
    private String ckodeSpv;

    /**
     * cloc and capm share key names with other classes in this package, but each class is parsed
     * on its own and they share no state.
     */
    @SerializedName("cloc")
    @Expose
    private String cloc;

    @SerializedName("capm")
    @Expose
    private String capm;

    @SerializedName("ckat")
    @Expose
    private String ckat;

    /**
     * Numbers arrive as text, so a JSON value of 3 or "3" both become "3". An absent key leaves
     * null, which Integer.parseInt rejects with NumberFormatException.
     */
    @SerializedName("noutstanding")
    @Expose
    private String noutstanding;

    @SerializedName("nbaru")
    @Expose
    private String nbaru;

    @SerializedName("ntotal")
    @Expose
    private String ntotal;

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

    public String getCkat() {
        return ckat;
    }

    public void setCkat(String ckat) {
        this.ckat = ckat;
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
}
