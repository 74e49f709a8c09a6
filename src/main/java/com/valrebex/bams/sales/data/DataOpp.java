/*
 * Mutable holder for sixteen private strings. They are filled either all at once by the
 * sixteen-argument constructor or one by one through setters on an empty instance. No method reads
 * more than one field, so there is no call order to keep, and no value is validated or converted.
 */
package com.valrebex.bams.sales.data;

public class DataOpp {

    /**
     * All sixteen start null under the empty constructor; the full constructor can also store null
     * for any argument, because it assigns without checks.
     */
    private String id,nmr_opp,tgl_opp,nmr_spk,sta_spk,index_status,kat_kend,id_cust,id_cust_spk,sta_s,sta_p,sta_lead,sta_code,spk_apm,pkt_kend,verifikasi_pkt;


    public DataOpp() {

    }

    /**
     * Arguments eight and nine come as id_cust_spk then id_cust, the reverse of their order in the
     * field list. Each is assigned by name, so a caller must pass them in parameter order, not
     * field order, or the two values end up swapped.
     */
    public DataOpp(String id, String nmr_opp, String tgl_opp, String nmr_spk, String sta_spk, String index_status, String kat_kend, String id_cust_spk, String id_cust, String sta_s, String sta_p, String sta_lead, String sta_code, String spk_apm, String pkt_kend, String verifikasi_pkt) {
        this.id = id;
        this.nmr_opp =nmr_opp;
        this.tgl_opp =tgl_opp;
        this.nmr_spk =nmr_spk;
        this.sta_spk =sta_spk;
        this.index_status =index_status;
        this.kat_kend =kat_kend;
        this.id_cust =id_cust;
        this.id_cust_spk =id_cust_spk;
        this.sta_s = sta_s;
        this.sta_p = sta_p;
        this.sta_lead = sta_lead;
        this.sta_code = sta_code;
        this.spk_apm = spk_apm;
        this.pkt_kend = pkt_kend;
        this.verifikasi_pkt = verifikasi_pkt;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNmr_opp() {
        return nmr_opp;
    }

    public void setNmr_opp(String nmr_opp) {
        this.nmr_opp = nmr_opp;
    }


    public String getTgl_opp() {
        return tgl_opp;
    }

    public void setTgl_opp(String tgl_opp) {
        this.tgl_opp = tgl_opp;
    }

    public String getNmr_spk() {
        return nmr_spk;
    }

    public void setNmr_spk(String nmr_spk) {
        this.nmr_spk = nmr_spk;
    }


    public String getSta_spk() {
        return sta_spk;
    }

    public void setSta_spk(String sta_spk) {
        this.sta_spk = sta_spk;
    }

    /**
     * Accessor names use mixed casing, Index_Status here and lower-case forms such as getkat_kend
     * below, so code that maps properties by accessor name sees these exact spellings.
     */
    public String getIndex_Status() {
        return index_status;
    }

    public void setIndex_Status(String index_status) {
        this.index_status =index_status;
    }

    public String getkat_kend() {
        return kat_kend;
    }

    public void setkat_kend(String kat_kend) {
        this.kat_kend =kat_kend;
    }

    public String getid_cust_spk() {
        return id_cust_spk;
    }

    public void setid_cust_spk(String id_cust_spk) {
        this.id_cust_spk =id_cust_spk;
    }

    public String getid_cust() {
        return id_cust;
    }

    public void setid_cust(String id_cust) {
        this.id_cust =id_cust;
    }

    public String getsta_s() {
        return sta_s;
    }

    public void setsta_s(String sta_s) {
        this.sta_s =sta_s;
    }

    public String getsta_p() {
        return sta_p;
    }

    public void setsta_p(String sta_p) {
        this.sta_p =sta_p;
    }

    public String getsta_lead() {
    return sta_lead;
    }

    public void setsta_lead(String sta_lead) {
       this.sta_lead =sta_lead;
    }

    public String getsta_code() {
        return sta_code;
    }

    public void setsta_code(String sta_code) {
        this.sta_code =sta_code;
    }

    public String getspk_apm() {
        return spk_apm;
    }

    public void setspk_apm(String spk_apm) {
        this.spk_apm = spk_apm;
    }

    public String getpkt_kend() {
        return pkt_kend;
    }

    public void setpkt_kend(String pkt_kend) {
        this.pkt_kend = pkt_kend;
    }

    public String getverifikasi_pkt() {
        return verifikasi_pkt;
    }

    public void setverifikasi_pkt(String verifikasi_pkt) {
        this.verifikasi_pkt = verifikasi_pkt;
    }
}
