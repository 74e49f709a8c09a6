/*
 * Mutable holder for nineteen string values and a boolean flag, exposed through getters and
 * setters with no other logic. Two values answer to two accessor names each: getCnama_depan and
 * getCnama_depan_spk both read cnama_depan_spk, and getCalamat_suspect and getCalamat_spk both
 * read calamat_spk. A write through either setter of a pair therefore shows up through both
 * getters. Instances are built by the eight-argument constructor plus setters, or by the empty
 * constructor and setters alone.
 */
package com.valrebex.bams.sales.data;

public class DataListSPK {

    /**
     * Package access lets any class in the same package read or set these fields directly,
     * bypassing the setters; every string stays null until assigned.
     */
    String ckode_cust,cnmr_opp,dtgl_spk,cnama_depan_spk,calamat_spk,ctipe,cnmr_hp_suspect,cstatus, cmodel;
    String csta_p;
    String csta_spk;
    String cnmr_spk_apm;
    String ckat;
    String tgl_follow;
    String ket_follow;
    String cnmr_spk;
    String cnm_warna;
    String ckode_status;

    /**
     * No constructor sets ckode_status, and the same holds for cnmr_spk below, so both read null
     * until their setters run.
     */
    public String getCkode_status() {
        return ckode_status;
    }

    public void setCkode_status(String ckode_status) {
        this.ckode_status = ckode_status;
    }

    public String getCnmr_spk() {
        return cnmr_spk;
    }

    public void setCnmr_spk(String cnmr_spk) {
        this.cnmr_spk = cnmr_spk;
    }

    /**
     * Sets ckode_cust through cstatus in declaration order; cmodel and every later string stay
     * null and vis stays false. The value passed as cnama_depan_spk is what both getCnama_depan
     * and getCnama_depan_spk later return.
     */
    public DataListSPK(String ckode_cust, String cnmr_opp, String dtgl_spk, String cnama_depan_spk, String calamat_spk, String ctipe, String cnmr_hp_suspect, String cstatus) {
        this.ckode_cust = ckode_cust;
        this.cnmr_opp = cnmr_opp;
        this.dtgl_spk = dtgl_spk;
        this.cnama_depan_spk = cnama_depan_spk;
        this.calamat_spk = calamat_spk;
        this.ctipe = ctipe;
        this.cnmr_hp_suspect = cnmr_hp_suspect;
        this.cstatus = cstatus;
    }

    public DataListSPK() {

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

    public String getCnama_depan() {
        return cnama_depan_spk;
    }

    /**
     * Writes the same field as setCnama_depan_spk, so whichever of the two runs last decides the
     * stored value.
     */
    public void setCnama_depan(String cnama_depan_spk) {
        this.cnama_depan_spk = cnama_depan_spk;
    }

    public String getCalamat_suspect() {
        return calamat_spk;
    }

    /**
     * Shares calamat_spk with setCalamat_spk, so the later of the two calls wins.
     */
    public void setCalamat_suspect(String calamat_spk) {
        this.calamat_spk = calamat_spk;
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

    public String getCmodel() {
        return cmodel;
    }

    public void setCmodel(String cmodel) {
        this.cmodel = cmodel;
    }

    public String getDtgl_spk() {
        return dtgl_spk;
    }

    public void setDtgl_spk(String dtgl_spk) {
        this.dtgl_spk = dtgl_spk;
    }

    public String getCnama_depan_spk() {
        return cnama_depan_spk;
    }

    public void setCnama_depan_spk(String cnama_depan_spk) {
        this.cnama_depan_spk = cnama_depan_spk;
    }

    public String getCalamat_spk() {
        return calamat_spk;
    }

    public void setCalamat_spk(String calamat_spk) {
        this.calamat_spk = calamat_spk;
    }

    public String getCsta_p() {
        return csta_p;
    }

    public void setCsta_p(String csta_p) {
        this.csta_p = csta_p;
    }

    public String getCsta_spk() {
        return csta_spk;
    }

    public void setCsta_spk(String csta_spk) {
        this.csta_spk = csta_spk;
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
     * Private, unlike the string fields, and false under either constructor until setVis runs.
     */
    private boolean vis;

    public boolean isVis() {
        return vis;
    }

    public void setVis(boolean vis) {
        this.vis = vis;
    }

    /**
     * Declared here with package access like the fields at the top; neither constructor sets it,
     * so getSudah_fu returns null until setSudah_fu is called.
     */
    String sudah_fu;

    public String getSudah_fu() {
        return sudah_fu;
    }

    public void setSudah_fu(String sudah_fu) {
        this.sudah_fu = sudah_fu;
    }

    public String getCnm_warna() {
        return cnm_warna;
    }

    public void setCnm_warna(String cnm_warna) {
        this.cnm_warna = cnm_warna;
    }
}
