/*
 * Mutable holder for six string values, set all at once by the six-argument constructor or one at
 * a time through setters, with no parsing or checks.
 */
package com.valrebex.bams.sales.data;

public class DataMakanan {

    /**
     * All six fields are private and held as text, so callers must convert values such as
     * hargamakanan and qty before doing any arithmetic.
     */
    private String id;
    private String kodetoko;
    private String kodemenu;
    private String namamenu;
    private String hargamakanan;
    private String qty;

    public DataMakanan() {

    }

    public DataMakanan(String id, String kodetoko, String kodemenu, String namamenu, String hargamakanan, String qty) {

        this.id = id;
        this.kodetoko = kodetoko;
        this.kodemenu = kodemenu;
        this.namamenu = namamenu;
        this.hargamakanan = hargamakanan;
        this.qty = qty;

    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKodeToko() {
        return kodetoko;
    }

    public void setKodeToko(String kodetoko) {
        this.kodetoko = kodetoko;
    }

    public String getKodeMenu() {
        return kodemenu;
    }

    public void setKodeMenu(String kodemenu) {
        this.kodemenu = kodemenu;
    }

    public String getNamaMenu() {
        return namamenu;
    }

    public void setNamaMenu(String namamenu) {
        this.namamenu = namamenu;
    }

    public String getHargaMakanan() {
        return hargamakanan;
    }

    public void setHargaMakanan(String hargamakanan) {
        this.hargamakanan = hargamakanan;
    }

    /**
     * The accessor name QtyOrder differs from the field name qty, so code that finds properties by
     * getter name sees QtyOrder.
     */
    public String getQtyOrder() {
        return qty;
    }

    public void setQtyOrder(String qty) {
        this.qty = qty;
    }
}
