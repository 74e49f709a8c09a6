/*
 * Stand-in server (see StandInServer): the earlier per-opportunity tabs over t_opp and m_customer:
 * m_data_prospek (customer, unit, SPK status, price and STNK in one form, with its get_*.php pickers), m_data_harga
 * (leasing list), m_data_lainnya (the STNK holder and the APM vehicle profile) and the faktur request of m_faktur_colt
 * (update _a) and m_profil_pc / m_profil_cv (update _b). Provinces, cities, profile lists and business fields are
 * PickerEndpoints' lists.
 */
package com.valrebex.bams.standin;

import static com.valrebex.bams.standin.OpportunityEndpoints.found;
import static com.valrebex.bams.standin.OpportunityEndpoints.saved;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class EarlierTabEndpoints {

    private static final String DIR = "bams3mobilesales/";

    /** A money field as the app sends it ("" for none, maybe "3.0E7"). */
    private static final String NUM = "COALESCE(CAST(NULLIF(?, '') AS DECIMAL(15)), 0)";

    /** m_data_prospek's customer: the m_customer row of the opportunity. */
    private static final String[][] CUSTOMER = {{"nama = ?", "namalengkap"}, {"nmrhp = ?", "nmrhp"}, {"alamat = ?", "alamat"},
            {"kota = ?", "kota"}, {"cnmr_ktp = ?", "ktp"}};

    /** m_data_prospek's opportunity; an empty SPK, leasing or rangka pick keeps the stored one (the form never shows it). */
    private static final String[][] PROSPEK = {{"ckode_tipe = ?", "model"}, {"ckd_warna = ?", "warna"},
            {"ckat = COALESCE((SELECT ckat FROM m_model WHERE ckode = ?), ckat)", "model"},
            {"cnmr_spk = COALESCE(NULLIF(?, ''), cnmr_spk)", "nmr_spk"}, {"ckode_leasing = COALESCE(NULLIF(?, ''), ckode_leasing)", "kode_leasing"},
            {"csta_spk = ?", "status_spk"}, {"dtgl_spk = CASE WHEN ? = '0' THEN dtgl_spk ELSE COALESCE(dtgl_spk, CURRENT_DATE) END", "status_spk"},
            {"dtgl_complete = CASE WHEN ? = '2' THEN COALESCE(dtgl_complete, CURRENT_DATE) ELSE dtgl_complete END", "status_spk"},
            {"ctipe_harga = ?", "tipe_harga"}, {"cpo_leasing = ?", "nmr_po_leasing"}, {"cjnsbyr = ?", "jns_bayar"},
            {"nprice_list = " + NUM, "hrg_jual"}, {"ndp = " + NUM, "uang_muka"}, {"ndpp = " + NUM, "dpp"}, {"nppn = " + NUM, "ppn"},
            {"nbbn = " + NUM, "bbn"}, {"ndisc_amount = " + NUM, "diskon"}, {"ncash_back = " + NUM, "cash_back"}, {"ntotal = " + NUM, "total_hrg"},
            {"crangka = COALESCE(NULLIF(?, ''), crangka)", "nmr_rangka"}, {"cnm_stnk = ?", "nama_stnk"}, {"calm_stnk = ?", "alamat_stnk"},
            {"cktp_stnk = ?", "ktp_stnk"}};

    /** m_data_lainnya: the STNK holder, the customer profile and the APM vehicle-profile codes. */
    private static final String[][] LAINNYA = {{"cnama_depan_stnk = ?", "nama_depan"}, {"cnama_blkg_stnk = ?", "nama_belakang"},
            {"calm_stnk = ?", "alamat_stnk"}, {"cktp_stnk = ?", "ktp_stnk"}, {"ctelp_stnk = ?", "nmr_hp"}, {"crt = ?", "rt"}, {"crw = ?", "rw"},
            {"ckel = ?", "kel"}, {"ckec = ?", "kec"}, {"ckodya = ?", "kodya"}, {"ckode_kab = ?", "kode_kab"}, {"cprovinsi = ?", "prov"},
            {"cnpwp = ?", "npwp"}, {"cnmr_tdp = ?", "tdp"}, {"cemail = ?", "email"}, {"csta_kawin = ?", "status_kawin"},
            {"cjml_keluarga = ?", "jumlah_keluarga"}, {"cjml_penghasilan = ?", "jumlah_penghasilan"}, {"dlahir = NULLIF(?, '')", "tgl_lahir"},
            {"ckaryawan_ref = ?", "nama_bo"}, {"cusaha_konsumen = ?", "bidang_usaha"}, {"cadditional = ?", "additional"},
            {"ctipe_perus = ?", "tipe_perus"}, {"csbg_kendaraan = ?", "kendaraan_sebagai"}, {"cbody = ?", "bentuk_body"},
            {"cdaerah_utama = ?", "daerah_operasi"}, {"cusia = ?", "usia_pemilik"}, {"cpenggunaan = ?", "kegunaan_utama"},
            {"cjenis_kendaraan = ?", "jenis_kendaraan"}, {"cmodel_ero = ?", "model_kendaraan"}};

    /** The faktur request of m_faktur_colt (update _a); spinner fields are list indexes. */
    private static final String[][] FAKTUR_A = {{"cnm_stnk = ?", "nama_stnk"}, {"calm_stnk = ?", "alamat_stnk"}, {"crt = ?", "rt"},
            {"crw = ?", "rw"}, {"ckel = ?", "kel"}, {"ckec = ?", "kec"}, {"ckodya = ?", "kodya"}, {"cprovinsi = ?", "prov"},
            {"cktp_stnk = ?", "ktp_stnk"}, {"cnpwp = ?", "npwp"}, {"cnmr_tdp = ?", "tdp"}, {"ctelp_stnk = ?", "telp_stnk"}, {"cemail = ?", "email"},
            {"cfak_sumber_info = ?", "sumber_informasi"}, {"cfasilitas = ?", "fasilitas"}, {"cfak_sbg_kendaraan = ?", "sebagai"},
            {"cfak_body = ?", "bentuk_body"}, {"ckeperluan_angkutan = ?", "keperluan"}, {"cfak_daerah_utama = ?", "operasi"},
            {"cfak_jenis_kendaraan = ?", "jenis_kendaraan"}, {"cmodel_colt = ?", "model_kendaraan"}, {"cfak_usaha = ?", "bidang_usaha"},
            {"cjekel = ?", "jenis_kelamin"}, {"cfak_usia = ?", "usia"}, {"cfak_penggunaan = ?", "penggunaan_utama"}};

    /** m_profil_pc / m_profil_cv (update _b): the faktur request plus the survey phone, family, previous car and birth date. */
    private static final String[][] FAKTUR_B = concat(FAKTUR_A, new String[][]{{"ctelp_survey = ?", "telp_survey"},
            {"csta_kawin = ?", "status_kawin"}, {"cjml_keluarga = ?", "jumlah_keluarga"}, {"cjml_penghasilan = ?", "jumlah_penghasilan"},
            {"ckend_sblmnya = ?", "kend_sebelumnya"}, {"dlahir = NULLIF(?, '')", "tgl_lahir"}, {"ckaryawan_ref = ?", "nama_bo"}});

    static void register(StandInServer s) {
        // m_data_prospek's pickers: {"products"|"models"|"warna"|"rangka"|"spk"|"leasings": [...]}
        s.on(DIR + "get_tipe.php", p -> named("products", s.query("SELECT ctipe FROM m_tipe ORDER BY id")));
        s.on(DIR + "get_tipe_model.php", p -> named("models", s.query("SELECT m.cmodel, m.ckode FROM m_model m JOIN m_tipe t ON t.id = m.ctipe_id"
                + " WHERE t.ctipe = ? ORDER BY m.ckode", p.get("tipe"))));
        s.on(DIR + "get_warna.php", p -> named("warna", s.query("SELECT cnm_warna, ckd_warna FROM m_warna WHERE ckode_model = ? ORDER BY ckd_warna",
                p.get("kode_model"))));
        // the model's units not yet matched to an opportunity
        s.on(DIR + "get_rangka.php", p -> named("rangka", s.query("SELECT r.crangka FROM m_rangka r WHERE r.ckode_model = ?"
                + " AND NOT EXISTS (SELECT 1 FROM t_opp o WHERE o.crangka = r.crangka) ORDER BY r.crangka", p.get("kode_model"))));
        // the salesman's SPK numbers not yet used by an opportunity
        s.on(DIR + "get_nomor_spk.php", p -> named("spk", s.query("SELECT n.cnmr_spk FROM m_nomor_spk n WHERE n.ckode_sales = ?"
                + " AND NOT EXISTS (SELECT 1 FROM t_opp o WHERE o.cnmr_spk = n.cnmr_spk) ORDER BY n.cnmr_spk", p.get("kode_sales"))));
        s.on(DIR + "get_leasing.php", p -> named("leasings", s.query("SELECT cnama_cust, ckode_cust FROM m_leasing ORDER BY ckode_cust")));

        // m_data_prospek (and m_data_pelanggan for a new prospect): the customer
        s.on(DIR + "select_data_customer_pra_prospek.php", p -> found(s.one("SELECT nama AS cnm_cust, nmrhp AS cnmr_hp, nmr_sosmed AS cnmr_sosmed,"
                + " alamat AS calamat, kota AS ckota, cnmr_ktp FROM m_customer WHERE kode = ?", p.get("kodecust"))));
        // cstatus: the form's Open / Release / Post of csta_spk (Tunggu Unit and Kirim Data Awal are released, Cancel shows Open)
        s.on(DIR + "select_data_opp_detail.php", p -> found(s.one("SELECT c.nama AS cnm_cust, c.nmrhp AS cnmr_hp, c.alamat AS calamat,"
                + " c.kota AS ckota, c.cnmr_ktp AS cktp_cust, COALESCE(t.ctipe, '') AS ctipe, COALESCE(m.cmodel, '') AS cmodel,"
                + " COALESCE(w.cnm_warna, '') AS cnm_warna, CASE WHEN o.csta_spk IN ('1', '4', '5') THEN '1' WHEN o.csta_spk = '2' THEN '2'"
                + " ELSE '0' END AS cstatus, o.cpo_leasing, o.nprice_list, o.ndisc_amount, o.ncash_back, o.nbbn, o.ndpp, o.nppn, o.ntotal, o.ndp,"
                + " o.cnm_stnk AS cnama_stnk, o.calm_stnk AS calamat_stnk, o.cktp_stnk FROM t_opp o JOIN m_customer c ON c.kode = o.ckode_cust"
                + " LEFT JOIN m_model m ON m.ckode = o.ckode_tipe LEFT JOIN m_tipe t ON t.id = m.ctipe_id"
                + " LEFT JOIN m_warna w ON w.ckode_model = o.ckode_tipe AND w.ckd_warna = o.ckd_warna WHERE o.cnmr_opp = ? AND o.ckode_cust = ?",
                p.get("nmr_opp"), p.get("kodecust"))));
        s.on(DIR + "insert_data_prospek.php", p -> {
            if (set(s, "m_customer", CUSTOMER, "kode", p.get("kode_cust"), p) == 0) return StandInServer.result(0, "Customer tidak ditemukan");
            String nmrOpp = (String) s.one("SELECT 'OPP-' || LPAD(CAST(COALESCE(MAX(CAST(SUBSTRING(cnmr_opp, 5) AS INT)), 0) + 1 AS VARCHAR),"
                    + " 4, '0') AS nmr FROM t_opp WHERE cnmr_opp LIKE 'OPP-%'").get("nmr");
            s.update("INSERT INTO t_opp (cnmr_opp, ckode_cust, ckode_sales, cloc, ckat, dtgl_suspect, dtgl_prospect, csta_p, cnama_depan,"
                    + " cnmr_hp, calamat, ckode_tipe, ckd_warna) VALUES (?, ?, ?, ?, COALESCE((SELECT ckat FROM m_model WHERE ckode = ?), 'PC'),"
                    + " CURRENT_DATE, CURRENT_DATE, '1', ?, ?, ?, ?, ?)", nmrOpp, p.get("kode_cust"), p.get("kode_sales"), p.get("cloc"),
                    p.get("model"), p.get("namalengkap"), p.get("nmrhp"), p.get("alamat"), p.get("model"), p.get("warna"));
            Map<String, Object> r = StandInServer.result(1, "Data prospek berhasil disimpan");
            r.put("nmr_opp", nmrOpp);
            return r;
        });
        s.on(DIR + "update_data_prospek.php", p -> {
            if (set(s, "t_opp", PROSPEK, "cnmr_opp", p.get("nmr_opp"), p) == 0) return StandInServer.result(0, "Data tidak ditemukan");
            set(s, "m_customer", CUSTOMER, "kode", p.get("kode_cust"), p);
            return StandInServer.result(1, "Data prospek berhasil disimpan");
        });

        // m_data_lainnya
        s.on(DIR + "select_data_lainnya.php", p -> found(s.one("SELECT o.cnama_depan_stnk AS cnama_depan, o.cnama_blkg_stnk AS cnama_blkg,"
                + " o.ctelp_stnk, o.cktp_stnk, o.calm_stnk, o.crt, o.crw, o.ckel, o.ckec, o.ckode_kab, o.ckodya, o.cprovinsi, o.cnpwp, o.cnmr_tdp,"
                + " o.csbg_kendaraan, o.cbody, o.cdaerah_utama, o.cusia, o.cpenggunaan, o.cjenis_kendaraan, o.cmodel_ero,"
                + profile("csbg_kendaraan", "nama_sebagai") + profile("cbody", "nama_body") + profile("cdaerah_utama", "nama_daerah")
                + profile("cpenggunaan", "nama_penggunaan") + profile("cjenis_kendaraan", "nama_jenis") + profile("cmodel_ero", "nama_model")
                + profile("cusia", "nama_usia") + " o.dlahir, o.cemail, o.ckaryawan_ref, o.csta_kawin, o.cjml_keluarga, o.cjml_penghasilan,"
                + " o.cadditional, o.ctipe_perus AS tipe_perus, o.cusaha_konsumen,"
                + " COALESCE((SELECT MAX(cnama) FROM m_bidus WHERE cid = o.cusaha_konsumen), '') AS \"BusinessName\""
                + " FROM t_opp o WHERE o.cnmr_opp = ?", p.get("nmr_opp"))));
        s.on(DIR + "update_data_lainnya.php", p -> saved(set(s, "t_opp", LAINNYA, "cnmr_opp", p.get("nmr_opp"), p),
                "Profil konsumen berhasil disimpan"));

        // the faktur request (m_faktur_colt, m_profil_pc, m_profil_cv)
        s.on(DIR + "select_data_pengajuan_faktur.php", p -> found(s.one("SELECT cnm_stnk, calm_stnk, crt, crw, ckel, ckec, ckodya, cprovinsi,"
                + " cktp_stnk, cnpwp, cnmr_tdp, ctelp_stnk, ctelp_survey, cemail, ckaryawan_ref, cfak_sumber_info AS csumber_info, cfasilitas,"
                + " cfak_sbg_kendaraan AS csbg_kendaraan, cfak_body AS cbody, ckeperluan_angkutan, cfak_daerah_utama AS cdaerah_utama,"
                + " cfak_jenis_kendaraan AS cjenis_kendaraan, cmodel_colt, cfak_usaha AS cusaha_konsumen, cjekel, cfak_usia AS cusia,"
                + " cfak_penggunaan AS cpenggunaan, csta_kawin, cjml_keluarga, cjml_penghasilan, ckend_sblmnya, dlahir"
                + " FROM t_opp WHERE cnmr_opp = ?", p.get("nmr_opp"))));
        s.on(DIR + "update_data_pengajuan_faktur_a.php", p -> saved(set(s, "t_opp", FAKTUR_A, "cnmr_opp", p.get("nmr_opp"), p),
                "Pengajuan faktur berhasil disimpan"));
        s.on(DIR + "update_data_pengajuan_faktur_b.php", p -> saved(set(s, "t_opp", FAKTUR_B, "cnmr_opp", p.get("nmr_opp"), p),
                "Pengajuan faktur berhasil disimpan"));
    }

    /** UPDATE table SET (each pair's expression, with the pair's form field) WHERE key = value; returns the rows changed. */
    private static int set(StandInServer s, String table, String[][] pairs, String key, String value, Map<String, String> p)
            throws SQLException {
        List<String> sets = new ArrayList<>();
        List<Object> args = new ArrayList<>();
        for (String[] pair : pairs) {
            sets.add(pair[0]);
            args.add(p.getOrDefault(pair[1], ""));
        }
        args.add(value);
        return s.update("UPDATE " + table + " SET " + String.join(", ", sets) + " WHERE " + key + " = ?", args.toArray());
    }

    private static String[][] concat(String[][] a, String[][] b) {
        String[][] all = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, all, a.length, b.length);
        return all;
    }

    private static Map<String, Object> named(String key, Object rows) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put(key, rows);
        return r;
    }

    /** The name of an APM profile-list code of the opportunity, as the given key. */
    private static String profile(String column, String key) {
        return " COALESCE((SELECT MAX(cnama) FROM m_profile WHERE ckode = o." + column + "), '') AS " + key + ",";
    }
}
