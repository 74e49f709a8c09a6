/*
 * Mutable holder for fifteen string values and a boolean flag, each with a plain getter and setter
 * and no logic between them. The eight-argument constructor fills the first eight values and
 * setters supply the rest; the empty constructor leaves everything to setters. Equals and hashCode
 * are not overridden, so equal contents do not make two instances equal.
 */
package com.valrebex.bams.sales.data;

public class DataListSuspect {

    /**
     * Package access means classes in the same package can read and change these strings without
     * the setters. None is checked or converted, so text such as dtgl_suspect is returned exactly
     * as stored, and null if never set.
     */
    String ckode_cust,cnmr_opp,dtgl_suspect,cnama_depan,calamat_suspect,ctipe,cnmr_hp_suspect,cstatus;

    String csta_p,cnmr_spk_apm,ckat,csta_spk,tgl_follow,ket_follow,sudah_fu;

    /**
     * Assigns the eight values in parameter order; csta_p through sudah_fu stay null and vis stays
     * false.
     */
    public DataListSuspect(String ckode_cust, String cnmr_opp, String dtgl_suspect, String cnama_depan, String calamat_suspect, String ctipe, String cnmr_hp_suspect, String cstatus) {
        this.ckode_cust = ckode_cust;
        this.cnmr_opp = cnmr_opp;
        this.dtgl_suspect = dtgl_suspect;
        this.cnama_depan = cnama_depan;
        this.calamat_suspect = calamat_suspect;
        this.ctipe = ctipe;
        this.cnmr_hp_suspect = cnmr_hp_suspect;
        this.cstatus = cstatus;
    }

    /**
     * Starts with all fifteen strings null and vis false.
     */
    public DataListSuspect() {

    }

    public String getCkode_cust() {
        return ckode_cust;
    }

    public void setCkode_cust(String ckode_cust) {
        this.ckode_cust = ckode_cust;
    }

    public String getCnmr_opp() {
        return cnmr_opp;
    }

    public void setCnmr_opp(String cnmr_opp) {
        this.cnmr_opp = cnmr_opp;
    }

    public String getDtgl_suspect() {
        return dtgl_suspect;
    }

    public void setDtgl_suspect(String dtgl_suspect) {
        this.dtgl_suspect = dtgl_suspect;
    }

    public String getCnama_depan() {
        return cnama_depan;
    }

    public void setCnama_depan(String cnama_depan) {
        this.cnama_depan = cnama_depan;
    }

    public String getCalamat_suspect() {
        return calamat_suspect;
    }

    public void setCalamat_suspect(String calamat_suspect) {
        this.calamat_suspect = calamat_suspect;
    }

    public String getCtipe() {
        return ctipe;
    }

    public void setCtipe(String ctipe) {
        this.ctipe = ctipe;
    }

    public String getCnmr_hp_suspect() {
        return cnmr_hp_suspect;
    }

    public void setCnmr_hp_suspect(String cnmr_hp_suspect) {
        this.cnmr_hp_suspect = cnmr_hp_suspect;
    }

    public String getCstatus() {
        return cstatus;
    }

    public void setCstatus(String cstatus) {
        this.cstatus = cstatus;
    }

    public String getCsta_p() {
        return csta_p;
    }

    public void setCsta_p(String csta_p) {
        this.csta_p = csta_p;
    }

    public String getCnmr_spk_apm() {
        return cnmr_spk_apm;
    }

    public void setCnmr_spk_apm(String cnmr_spk_apm) {
        this.cnmr_spk_apm = cnmr_spk_apm;
    }

    public String getCkat() {
        return ckat;
    }

    public void setCkat(String ckat) {
        this.ckat = ckat;
    }

    public String getCsta_spk() {
        return csta_spk;
    }

    public void setCsta_spk(String csta_spk) {
        this.csta_spk = csta_spk;
    }

    /**
     * Private and false by default; only isVis and setVis touch it.
     */
    private boolean vis;

    public boolean isVis() {
        return vis;
    }

    public void setVis(boolean vis) {
        this.vis = vis;
    }

    public String getTgl_follow() {
        return tgl_follow;
    }

    public void setTgl_follow(String tgl_follow) {
        this.tgl_follow = tgl_follow;
    }

    public String getKet_follow() {
        return ket_follow;
    }

    public void setKet_follow(String ket_follow) {
        this.ket_follow = ket_follow;
    }

    /**
     * sudah_fu is not a constructor argument, so this returns null unless setSudah_fu was called
     * first.
     */
    public String getSudah_fu() {
        return sudah_fu;
    }

    public void setSudah_fu(String sudah_fu) {
        this.sudah_fu = sudah_fu;
    }
}
