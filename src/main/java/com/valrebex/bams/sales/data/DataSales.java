/*
 * Mutable holder for three private strings; kode_sales and nama_sales get values only through
 * their setters, since neither constructor assigns them from arguments.
 */
package com.valrebex.bams.sales.data;

public class DataSales {

    private String id;
    private String kode_sales;
    private String nama_sales;

    public DataSales() {

    }

    // The second argument is not stored; the other fields are assigned to themselves and stay unset.
    public DataSales(String id, String unused) {
        this.id = id;
        this.kode_sales =kode_sales;
        this.nama_sales =nama_sales;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns null until setkode_sales has run, whichever constructor was used.
     */
    public String getkode_sales() {
        return kode_sales;
    }

    public void setkode_sales(String kode_sales) {
        this.kode_sales = kode_sales;
    }

    /**
     * Likewise null until setnama_sales is called.
     */
    public String getnama_sales() {
        return nama_sales;
    }

    public void setnama_sales(String nama_sales) {
        this.nama_sales = nama_sales;
    }

}
