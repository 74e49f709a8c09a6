/*
 * Holds process-wide mutable session state as static fields that every screen shares. SplashScreen
 * fills the login fields from saved preferences, m_account_fragment blanks some of them on logout,
 * and request builders read them as POST parameters. Fields without an initializer stay null until
 * one of those writers runs.
 */
package com.valrebex.bams.sales;

public class global_var {
    // variable login start
    static String username = "";
    static String password = "";
    /**
     * Sent as cloc and as kode_cab in requests; null until assigned.
     */
    public static String cloc;
    public static String nmrHP;
    public static String nmrWA;
    public static String almEmail;
    public static String staKerja;
    // variable login finish
    public static String userID;
    public static String nmLengkap;

    public static String f_jns_cust;
    public static String f_jns_model;
    public static String f_kategori_sales;
    public static String f_kategori_sales_cv;
    public static String f_kode_cust;
    public static String f_kode_jab;
    public static String f_kode_model;
    public static String f_kode_sales;
    public static String f_kode_warna;
    public static String f_nama_belakang;
    public static String f_nama_cab;
    public static String f_nama_depan;
    public static String f_nmr_opp;
    public static String f_nmr_spk_apm = "";
    public static String f_salesman_code;
    public static String f_sta_prospek;
    public static String f_sta_rss;
    public static String f_sumber_event;
    public static String f_thn_rakit;
    public static String f_jml_opp;
    public static String f_sta_upload_dok;

    public static String aksi_flag;

    public static Double f_cash_in;

    public static Integer f_index_menu;
    public static Boolean new_flag;
    public static Boolean edit_flag;

    public static String status_spk;

    // Chat
    static String chatWith = "";
    static String chatWithName = "";
}
