/*
 * Holds twenty-one fields for one record. Fourteen are the same strings as DataCustomer, and seven
 * are added: dcreated, cstatus, ctipe_datang, tipedatang, vis, sudah_fu and unit_do. The
 * fifteen-argument constructor fills the first fifteen and leaves the other six at Java defaults,
 * null for the strings and false for vis, so those must be set through setters afterwards. The
 * shared fields use the same accessor names as in DataCustomer, so code reading one class can read
 * the other with matching calls.
 */
package com.valrebex.bams.sales.data;

public class DataListDatabase
{

    private String id;
    private String kode;
    private String nama;
    private String nmrhp;
    private String alamat;
    private String kota;
    private String nama_pemilik;
    private String ket_beli;
    private String tgl_follow;
    private String ket_follow;
    private String nama_sales;
    private String jabatan;
    private String nmr_sosmed;
    private String csta_followup;
    /**
     * dcreated is a string, so whatever form the caller passes is stored as is; no date parsing
     * happens here.
     */
    private String dcreated;
    private String cstatus;
    /**
     * ctipe_datang and tipedatang are two separate strings with their own accessors, and nothing
     * links one to the other.
     */
    private String ctipe_datang;
    private String tipedatang;
    /**
     * vis is the only non-String field. As a primitive boolean it cannot be null and starts false
     * with either constructor, and its getter is isVis rather than getVis.
     */
    private boolean vis;
    private String sudah_fu;
    private String unit_do;
    public DataListDatabase()
    {
    }

    /**
     * Argument order matches DataCustomer's constructor with dcreated appended. alamat and kota
     * precede nmrhp, and tgl_follow and ket_follow precede nama_pemilik and ket_beli, unlike the
     * field order above. Because all parameters are Strings, a swap compiles silently.
     */
    public DataListDatabase(String id, String kode, String nama, String alamat, String kota, String nmrhp, String tgl_follow, String ket_follow, String nama_pemilik, String ket_beli,
                            String nama_sales, String jabatan, String nmr_sosmed, String csta_followup, String dcreated)
    {
        this.id = id;
        this.kode = kode;
        this.nama = nama;
        this.nmrhp = nmrhp;
        this.alamat = alamat;
        this.kota = kota;
        this.nama_pemilik = nama_pemilik;
        this.ket_beli = ket_beli;
        this.tgl_follow = tgl_follow;
        this.ket_follow = ket_follow;
        this.nama_sales = nama_sales;
        this.jabatan = jabatan;
        this.nmr_sosmed = nmr_sosmed;
        this.csta_followup = csta_followup;
        this.dcreated = dcreated;
    }

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public String getKode()
    {
        return kode;
    }

    public void setKode(String kode)
    {
        this.kode = kode;
    }

    public String getNama()
    {
        return nama;
    }

    public void setNama(String nama)
    {
        this.nama = nama;
    }

    /**
     * nmrhp is reached through getHP and setHP rather than through accessors named after the
     * field, the same as in DataCustomer.
     */
    public String getHP()
    {
        return nmrhp;
    }

    public void setHP(String nmrhp)
    {
        this.nmrhp = nmrhp;
    }

    public String getAlamat()
    {
        return alamat;
    }

    public void setAlamat(String alamat)
    {
        this.alamat = alamat;
    }

    public String getKota()
    {
        return kota;
    }

    public void setKota(String kota)
    {
        this.kota = kota;
    }

    /**
     * From here most accessor names keep the field's lowercase spelling after get or set, as in
     * getnama_pemilik. The later fields switch to a capitalised form such as getCsta_followup.
     */
    public String getnama_pemilik() {
        return nama_pemilik;
    }

    public void setnama_pemilik(String nama_pemilik) {
        this.nama_pemilik = nama_pemilik;
    }

    public String getket_beli() {
        return ket_beli;
    }

    public void setket_beli(String ket_beli) {
        this.ket_beli = ket_beli;
    }

    public String gettgl_follow() {
        return tgl_follow;
    }

    public void settgl_follow(String tgl_follow) {
        this.tgl_follow = tgl_follow;
    }

    public String getket_follow() {
        return ket_follow;
    }

    public void setket_follow(String ket_follow) {
        this.ket_follow = ket_follow;
    }

    public String getnama_sales() {
        return nama_sales;
    }

    public void setnama_sales(String nama_sales) {
        this.nama_sales = nama_sales;
    }

    public String getjabatan() {return jabatan; }

    public void setjabatan(String jabatan) {
        this.jabatan = jabatan;
    }

    public String getnmr_sosmed() {return nmr_sosmed; }

    public void setnmr_sosmed(String nmr_sosmed) {
        this.nmr_sosmed = nmr_sosmed;
    }

    public String getCsta_followup() {
        return csta_followup;
    }

    public void setCsta_followup(String csta_followup) {
        this.csta_followup = csta_followup;
    }

    public String getDcreated() {
        return dcreated;
    }

    public void setDcreated(String dcreated) {
        this.dcreated = dcreated;
    }

    public String getCstatus() {
        return cstatus;
    }

    public void setCstatus(String cstatus) {
        this.cstatus = cstatus;
    }

    public String getCtipe_datang() {
        return ctipe_datang;
    }

    public void setCtipe_datang(String ctipe_datang) {
        this.ctipe_datang = ctipe_datang;
    }

    public String getTipedatang() {
        return tipedatang;
    }

    public void setTipedatang(String tipedatang) {
        this.tipedatang = tipedatang;
    }

    public boolean isVis() {
        return vis;
    }

    public void setVis(boolean vis) {
        this.vis = vis;
    }

    /**
     * sudah_fu is a string, not a boolean, so callers must interpret its text themselves.
     */
    public String getSudah_fu() {
        return sudah_fu;
    }

    public void setSudah_fu(String sudah_fu) {
        this.sudah_fu = sudah_fu;
    }

    public String getUnit_do() {return unit_do;}

    public void setUnit_do(String unit_do) {this.unit_do = unit_do;}
}
