/*
 * Holds one record made entirely of String fields. It is built either empty and then filled
 * through setters, or all at once through the 18-argument constructor. Getter and setter names mix
 * spellings and do not always match their field: getNomor_Spk and setNomor_Spk use nmr_spk, and
 * getPembelian and setPembelian use tipe_pembelian. No value is checked or converted, so dates and
 * numbers stay as the text they were given.
 */
package com.valrebex.bams.sales.data;

public class DataSpkComplete {
    private String id;
    /**
     * Every field starts as null. nmr_rangka and ckat are not constructor parameters, so they can
     * only be filled through setNmr_rangka and setCkat.
     */
    private String t_foll_3,t_foll_30,t_foll_90,foll_3,foll_30,foll_90,nmr_opp,nmr_spk,tgl_complete,kode_tipe,model,warna, tipe_pembelian, nama_customer,
            alamat_customer, nmr_hp,status_spk,nmr_rangka,ckat;

    public DataSpkComplete() {
    }

    /**
     * The argument order differs from the field declaration: status_spk comes right after
     * tgl_complete, and the foll_ values come before the t_foll_ values. Callers must follow this
     * parameter list, not the field list. Because every parameter is a String, passing the t_foll_
     * values in the foll_ slots compiles fine and silently swaps the two sets.
     */
    public DataSpkComplete(String id, String nmr_opp, String nmr_spk, String tgl_complete, String status_spk, String kode_tipe, String model,String warna,
               String tipe_pembelian,String nama_customer,String alamat_customer,
               String nmr_hp, String foll_3,String foll_30, String foll_90,String t_foll_3,String t_foll_30, String t_foll_90) {
       this.id = id;
        this.nmr_opp = nmr_opp;
        this.nmr_spk = nmr_spk;
        this.tgl_complete = tgl_complete;
        // status_spk is written only by this constructor; the class has no getter or setter for
        // it.
        this.status_spk = status_spk;
        this.kode_tipe = kode_tipe;
        this.model= model;
        this.warna = warna;
        this.tipe_pembelian = tipe_pembelian;
        this.nama_customer = nama_customer;
        this.alamat_customer = alamat_customer;
        this.nmr_hp = nmr_hp;
        this.foll_3 = foll_3;
        this.foll_30 = foll_30;
        this.foll_90 = foll_90;
        this.t_foll_3 = t_foll_3;
        this.t_foll_30 = t_foll_30;
        this.t_foll_90 = t_foll_90;

    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getnmr_opp() {
        return nmr_opp;
    }
    public void setnmr_opp(String nmr_opp) {
        this.nmr_opp = nmr_opp;
    }

    public String getNomor_Spk() {
        return nmr_spk;
    }

    public void setNomor_Spk(String nmr_spk) {
        this.nmr_spk = nmr_spk;
    }

    public String gettgl_complete() {
        return tgl_complete;
    }

    public void settgl_complete(String tgl_complete) {
        this.tgl_complete = tgl_complete;
    }

    public String getkode_tipe() {
        return kode_tipe;
    }

    public void setkode_tipe(String kode_tipe) {
        this.kode_tipe = kode_tipe;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getWarna() {
        return warna;
    }

    public void setWarna(String warna) {
        this.warna = warna;
    }

    public String getPembelian() {
        return tipe_pembelian;
    }

    public void setPembelian(String tipe_pembelian) {
        this.tipe_pembelian = tipe_pembelian;
    }

    public String getnama_customer() {
        return nama_customer;
    }

    public void setnama_customer(String nama_customer) {
        this.nama_customer = nama_customer;
    }

    public String getalamat_customer() {
        return alamat_customer;
    }

    public void setalamat_customer(String alamat_customer) {
        this.alamat_customer = alamat_customer;
    }

    public String getnmr_hp() {
        return nmr_hp;
    }

    public void setnmr_hp(String nmr_hp) {
        this.nmr_hp = nmr_hp;
    }

    public String getfoll_3() {
        return foll_3;
    }

    public void setfoll_3(String foll_3) {
        this.foll_3 = foll_3;
    }

    public String getfoll_30() {
        return foll_30;
    }

    public void setfoll_30(String foll_30) {
        this.foll_30 = foll_30;
    }

    public String getfoll_90() {
        return foll_90;
    }

    public void setfoll_90(String foll_90) {
        this.foll_90 = foll_90;
    }

    public String gett_foll_3() {
        return t_foll_3;
    }

    public void sett_foll_3(String t_foll_3) {
        this.t_foll_3 = t_foll_3;
    }

    public String gett_foll_30() {
        return t_foll_30;
    }

    public void sett_foll_30(String t_foll_30) {
        this.t_foll_30= t_foll_30;
    }

    public String gett_foll_90() {
        return t_foll_90;
    }

    public void sett_foll_90(String t_foll_90) {
        this.t_foll_90= t_foll_90;
    }

    public String getNmr_rangka() {
        return nmr_rangka;
    }

    public void setNmr_rangka(String nmr_rangka) {
        this.nmr_rangka = nmr_rangka;
    }

    public String getCkat() {
        return ckat;
    }

    public void setCkat(String ckat) {
        this.ckat = ckat;
    }
}
