/*
 * Stand-in server (see StandInServer): the picker lists and the price of the opportunity tabs: types, models,
 * colours, years, prices, provinces, cities, samsat offices, delivery branches, scode/lead-source/campaign/profile lists,
 * business fields, leasing companies and the salesman's blank SPK numbers.
 */
package com.valrebex.bams.standin;

class PickerEndpoints {

    private static final String DIR = "bams3mobilesales/";

    static void register(StandInServer s) {
        s.on(DIR + "select_data_tipe.php", p -> s.query("SELECT CAST(id AS VARCHAR) AS id, ctipe FROM m_tipe WHERE ckategori = ? ORDER BY id",
                p.get("kategori")));
        // the type's models that have a price at the branch; atpm = the model's category (PC/CV/LCV)
        s.on(DIR + "select_data_model.php", p -> s.query("SELECT m.ckode, m.cmodel AS cmodel_harga, m.ckat AS atpm FROM m_model m"
                + " JOIN m_tipe t ON t.id = m.ctipe_id WHERE t.ctipe = ? AND EXISTS (SELECT 1 FROM m_harga h WHERE h.ckode_model = m.ckode"
                + " AND h.cloc = ?) ORDER BY m.ckode", p.get("tipe"), p.get("cloc")));
        s.on(DIR + "select_data_warna.php", p -> s.query("SELECT ckd_warna, cnm_warna FROM m_warna WHERE ckode_model = ? ORDER BY ckd_warna",
                p.get("kode_tipe")));
        s.on(DIR + "select_data_tahun.php", p -> s.query("SELECT DISTINCT ctahun FROM m_harga WHERE ckode_model = ? ORDER BY ctahun DESC",
                p.get("kode_tipe")));
        s.on(DIR + "select_data_Harga.php", p -> OpportunityEndpoints.found(s.one("SELECT nhrg_on, nhrg_off, nbbn FROM m_harga"
                + " WHERE cloc = ? AND ckode_model = ? AND (CAST(? AS VARCHAR) IS NULL OR ctahun = ?) ORDER BY ctahun DESC",
                p.get("cloc"), p.get("kodemodel"), p.get("tahun"), p.get("tahun"))));

        // both key sets: ProvinceCode/ProvinceName and id/cnama_prov, CityCode/CityName and id/cnama_kab
        s.on(DIR + "select_data_provinsi.php", p -> s.query("SELECT ckode AS \"ProvinceCode\", cnama AS \"ProvinceName\", ckode AS id,"
                + " cnama AS cnama_prov FROM m_provinsi WHERE cnama LIKE ? ORDER BY ckode", like(p.get("cari"))));
        s.on(DIR + "select_data_kabupaten.php", p -> s.query("SELECT ckode AS \"CityCode\", cnama AS \"CityName\", ckode AS id, cnama AS cnama_kab"
                + " FROM m_kabupaten WHERE cnama LIKE ? AND (? = '' OR ckode_pro = ?) ORDER BY ckode",
                like(p.containsKey("fcari") ? p.get("fcari") : p.get("cari")), p.getOrDefault("kode_Pro", ""), p.getOrDefault("kode_Pro", "")));
        s.on(DIR + "select_data_samsat.php", p -> s.query("SELECT ckode AS \"cKode\", cnama AS \"cNama\" FROM m_samsat WHERE cnama LIKE ?"
                + " AND (? = '' OR ckode_kab = ?) ORDER BY ckode", like(p.get("cari")), p.getOrDefault("kode_kab", ""), p.getOrDefault("kode_kab", "")));
        s.on(DIR + "select_data_cabang_delivery.php", p -> s.query("SELECT c.cloc, c.cnama FROM m_cabang c WHERE c.cregion ="
                + " (SELECT b.cregion FROM m_user u JOIN m_cabang b ON b.cloc = u.cloc WHERE u.namauser = ?) ORDER BY c.cloc", p.get("nama_user")));

        s.on(DIR + "select_data_scode.php", p -> s.query("SELECT ckode AS kode, cnama AS nama FROM m_scode WHERE ckat = ? ORDER BY ckode",
                p.get("kat")));
        s.on(DIR + "select_data_leadsource.php", p -> s.query("SELECT ckode AS kode, ckode AS id, cnama AS nama FROM m_leadsource"
                + " WHERE ckat = ? AND (capm = '' OR capm = ?) ORDER BY ckode", p.get("kat"), p.get("apm")));
        s.on(DIR + "select_data_campaign.php", p -> s.query("SELECT ckode_camp_apm, cnama_camp FROM m_campaign WHERE ckategori = ?"
                + " ORDER BY ckode_camp_apm", p.get("kat")));
        s.on(DIR + "select_data_profile.php", p -> s.query("SELECT ckode AS kode, cnama AS nama FROM m_profile WHERE ckat = ? AND capm = ?"
                + " ORDER BY ckode", p.get("kat"), p.get("apm")));
        s.on(DIR + "select_data_bidus.php", p -> s.query("SELECT cid, cnama AS \"BusinessName\" FROM m_bidus WHERE capm = ? ORDER BY cid",
                p.get("kode_apm")));
        s.on(DIR + "select_data_leasing.php", p -> s.query("SELECT ckode_cust, cnama_cust, ckode_mmksi AS \"LeasingCodeMMKSI\","
                + " ckode_ktb AS \"LeasingCodeKTB\" FROM m_leasing ORDER BY ckode_cust"));
        // the salesman's SPK numbers not yet used by an opportunity
        s.on(DIR + "select_data_spk.php", p -> s.query("SELECT CAST(n.id AS VARCHAR) AS id, n.cnmr_spk FROM m_nomor_spk n WHERE n.ckode_sales = ?"
                + " AND NOT EXISTS (SELECT 1 FROM t_opp o WHERE o.cnmr_spk = n.cnmr_spk) ORDER BY n.cnmr_spk", p.get("kode_sales")));
    }

    private static String like(String cari) {
        return "%" + (cari == null ? "" : cari.trim().toUpperCase()) + "%";
    }
}
