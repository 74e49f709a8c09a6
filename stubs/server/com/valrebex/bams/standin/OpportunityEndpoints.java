/*
 * Stand-in server (see StandInServer): the opportunity screen m_penjualan_unit and its tabs over t_opp:
 * prospect, SPK (save, complete, recording period), revision, discount requests, customer profile (ktb/mmksi),
 * documents and the unit (rangka) matched to the SPK.
 */
package com.valrebex.bams.standin;

import java.sql.SQLException;
import java.util.Map;

class OpportunityEndpoints {

    private static final String DIR = "bams3mobilesales/";

    /** The opportunity's model, type and colour. */
    private static final String OPP = " FROM t_opp o LEFT JOIN m_model m ON m.ckode = o.ckode_tipe LEFT JOIN m_tipe t ON t.id = m.ctipe_id"
            + " LEFT JOIN m_warna w ON w.ckode_model = o.ckode_tipe AND w.ckd_warna = o.ckd_warna";

    /** A money field as the app sends it ("" for none, maybe "3.0E7"). */
    private static final String NUM = "COALESCE(CAST(NULLIF(?, '') AS DECIMAL(15)), 0)";

    static void register(StandInServer s) {
        PickerEndpoints.register(s);

        // Prospek (m_data_pelanggan); saving a suspect's prospect form qualifies it to a prospect
        s.on(DIR + "select_data_prospek_baru.php", p -> found(s.one("SELECT o.cnmr_opp, o.ckode_tipe, o.ckd_warna AS ckd_warna_opp, o.ctahun,"
                + " o.ckode_kab, o.ckode_camp_apm, COALESCE(m.ckat, '') AS atpm, o.dtgl_suspect, o.cnama_depan, o.cnama_blkg, o.cjk, o.cnmr_hp,"
                + " o.calamat, o.cpekerjaan, o.cjabatan, o.cjnsspk, o.csumber_info,"
                + " COALESCE((SELECT MAX(cnama) FROM m_leadsource WHERE ckode = o.csumber_info), '') AS sumber_informasi, o.ctujuan_konsumen,"
                + " COALESCE((SELECT MAX(cnama) FROM m_scode WHERE ckat = 'tujuan_konsumen' AND ckode = o.ctujuan_konsumen), '') AS tujuan_konsumen,"
                + " o.ctipe_datang, COALESCE((SELECT MAX(cnama) FROM m_leadsource WHERE ckode = o.ctipe_datang), '') AS tipe_kedatangan,"
                + " o.csumber_event, o.cmerk_kendaraan, o.ctipe_kendaraan, o.ckendaraan_pembanding, o.crencana_qty, t.ctipe, m.cmodel,"
                + " w.cnm_warna, o.cjnsbyr, o.destimasi_beli, o.cjlink_via" + OPP + " WHERE o.cnmr_opp = ?", p.get("nmr_opp"))));
        s.on(DIR + "update_data_prospek_baru.php", p -> saved(s.update("UPDATE t_opp SET dtgl_suspect = NULLIF(?, ''), cnama_depan = ?,"
                + " cnama_blkg = ?, cjk = ?, cnmr_hp = ?, calamat = ?, cpekerjaan = ?, cjabatan = ?, cjnsspk = ?, cjnsspk_dnet = ?, ctipe_datang = ?,"
                + " csumber_info = ?, csumber_event = ?, ctujuan_konsumen = ?, cmerk_kendaraan = ?, ctipe_kendaraan = ?, ckendaraan_pembanding = ?,"
                + " crencana_qty = ?, ckode_tipe = ?, ctahun = ?, ckd_warna = ?, cjnsbyr = ?, destimasi_beli = NULLIF(?, ''), ckode_camp_apm = ?,"
                + " cjlink_via = ?, ckat = COALESCE((SELECT ckat FROM m_model WHERE ckode = ?), ckat), csta_p = '1',"
                + " dtgl_prospect = COALESCE(dtgl_prospect, CURRENT_DATE) WHERE cnmr_opp = ?",
                p.get("tglsuspect"), p.get("namadepan"), p.get("namabelakang"), p.get("jk"), p.get("nmr_hp"), p.get("alamat"),
                p.get("pro_pekerjaan"), p.get("jabatan"), p.get("jenispelanggan"), p.get("jenispelanggandnet"), p.get("tipe_datang"),
                p.get("sumberinfo"), p.get("sumberevent"), p.get("tujuankonsumen"), p.get("merkkendaraan"), p.get("tipekendaraan"),
                p.get("kendaraanpembanding"), p.get("rencanaqty"), p.get("kode_tipe"), p.get("tahun"), p.get("warna"), p.get("jns_byr"),
                p.get("pro_estimasi_beli"), p.get("ckode_camp_apm"), p.get("link"), p.get("kode_tipe"), p.get("nmr_opp")), "Data prospek berhasil disimpan"));

        // SPK (m_data_spk_mmksi, also for CV)
        s.on(DIR + "select_data_opp_spk_baru.php", p -> found(s.one("SELECT o.cnmr_spk, o.ckode_leasing, o.ckode_leasing_apm, o.ctipe_harga,"
                + " o.nprice_list, o.nbbn, o.ndisc_amount, o.ntotal, o.ndp, o.ncashin, o.cpo_leasing, COALESCE(l.cnama_cust, '') AS cnama_leasing,"
                + " o.cket_leasing, o.crangka, COALESCE(r.cmesin, '') AS cmesin, COALESCE(r.cseri, '') AS cseri, COALESCE(m.cmodel, '') AS cmodel,"
                + " COALESCE(sa.cnama, '') AS nama_samsat, o.ckode_samsat AS kode_samsat, o.dtgl_spk_if, o.csta_spk AS cstatus, o.cjnsspk, o.cjnsbyr,"
                + " o.ctenor, o.cjns_asuransi, o.cnmr_opp, o.csta_upload_dok,"
                + " COALESCE((SELECT MAX(csta_pengajuan) FROM t_pengajuan WHERE cnmr_opp = o.cnmr_opp AND dcancel IS NULL), '') AS csta_pengajuan,"
                + " o.csta_pengajuan_faktur, o.cusaha_konsumen, o.csbg_kendaraan, o.cbody, o.cdaerah_utama, o.cusia, o.cpenggunaan,"
                + " o.cjenis_kendaraan, o.cmodel_ero, COALESCE((SELECT MAX(cnama) FROM m_bidus WHERE cid = o.cusaha_konsumen), '') AS \"BusinessName\","
                + " " + profile("csbg_kendaraan", "nama_sebagai") + ", " + profile("cbody", "nama_body") + ", "
                + profile("cdaerah_utama", "nama_daerah") + ", " + profile("cpenggunaan", "nama_penggunaan") + ", "
                + profile("cjenis_kendaraan", "nama_jenis") + ", " + profile("cmodel_ero", "nama_model") + ", " + profile("cusia", "nama_usia") + ","
                + " o.cadditional, o.ctipe_perus AS tipe_perus, o.dtgl_kirim AS tgl_kirim, o.dtgl_invoice AS tgl_invoice"
                + " FROM t_opp o LEFT JOIN m_leasing l ON l.ckode_cust = o.ckode_leasing LEFT JOIN m_rangka r ON r.crangka = o.crangka"
                + " LEFT JOIN m_model m ON m.ckode = o.ckode_tipe LEFT JOIN m_samsat sa ON sa.ckode = o.ckode_samsat WHERE o.cnmr_opp = ?",
                p.get("nmr_opp"))));
        s.on(DIR + "update_data_spk_baru.php", p -> saved(s.update("UPDATE t_opp SET cnmr_spk = ?, nprice_list = " + NUM + ", nbbn = " + NUM
                + ", ndisc_amount = " + NUM + ", ntotal = " + NUM + ", ndp = " + NUM + ", csta_spk = ?, ctipe_harga = ?, cjnsbyr = ?, ctenor = ?,"
                + " cjns_asuransi = ?, ckode_leasing = ?, ckode_leasing_apm = ?, cpo_leasing = ?, ckode_samsat = ?, cket_batal = ?, cket_leasing = ?,"
                + " dtgl_spk_if = NULLIF(?, ''), cusaha_konsumen = ?, csbg_kendaraan = ?, cbody = ?, cdaerah_utama = ?, cusia = ?, cpenggunaan = ?,"
                + " cjenis_kendaraan = ?, cmodel_ero = ?, cadditional = ?, ctipe_perus = ?, dtgl_kirim = NULLIF(?, ''), dtgl_invoice = NULLIF(?, ''),"
                + " dtgl_spk = CASE WHEN ? = '0' THEN dtgl_spk ELSE COALESCE(dtgl_spk, CURRENT_DATE) END WHERE cnmr_opp = ?",
                p.get("nomor_spk"), p.get("harga_unit"), p.get("bbn"), p.get("diskon"), p.get("total"), p.get("uang_muka"), p.get("sta_spk"),
                p.get("tipe_hrg"), p.get("tipe_byr"), p.get("tenor"), p.get("jns_asuransi"), p.get("kode_leasing"), p.get("kode_leasing_apm"),
                p.get("nmr_po_leasing"), p.get("kode_samsat"), p.get("ket_batal"), p.get("ket_leasing"), p.get("tgl_spk_if"), p.get("bidang_usaha"),
                p.get("kendaraan_sebagai"), p.get("bentuk_body"), p.get("daerah_operasi"), p.get("usia_pemilik"), p.get("kegunaan_utama"),
                p.get("jenis_kendaraan"), p.get("model_kendaraan"), p.get("additional"), p.get("tipe_perus"), p.get("tgl_kirim"), p.get("tgl_invoice"),
                p.get("sta_spk"), p.get("nmr_opp")), "Data SPK berhasil disimpan"));
        s.on(DIR + "select_data_periode_pencatatan.php", p -> found(s.one("SELECT CAST(pe.nbln AS VARCHAR) AS nbln, CAST(pe.nthn AS VARCHAR) AS nthn"
                + " FROM t_opp o JOIN m_periode pe ON pe.cloc = o.cloc WHERE o.cnmr_opp = ?", p.get("nmr_opp"))));
        s.on(DIR + "complete_data_spk.php", p -> saved(s.update("UPDATE t_opp SET csta_spk = ?, dtgl_complete = ?, cnmr_spk = ?,"
                + " nprice_list = " + NUM + ", ndisc_amount = " + NUM + ", ntotal = " + NUM + ", ndp = " + NUM + ", ctipe_harga = ?, cjnsbyr = ?,"
                + " ctenor = ?, cjns_asuransi = ?, ckode_leasing = ?, cpo_leasing = ?, crangka = ?, ckode_samsat = ?, cket_batal = ?"
                + " WHERE cnmr_opp = ?",
                p.get("sta_spk"), p.get("tgl_complete"), p.get("nomor_spk"), p.get("harga_unit"), p.get("diskon"), p.get("total"),
                p.get("uang_muka"), p.get("tipe_hrg"), p.get("tipe_byr"), p.get("tenor"), p.get("jns_asuransi"), p.get("kode_leasing"),
                p.get("nmr_po_leasing"), p.get("nmr_rangka"), p.get("kode_samsat"), p.get("ket_batal"), p.get("nmr_opp")), "SPK berhasil di-Complete"));

        // Revisi (FragmentSPKRevisi), every model kind
        s.on(DIR + "select_data_spk_banding_mmksi.php", p -> found(s.one("SELECT o.cnmr_opp, o.csta_spk AS cstatus, o.cdelivery, o.cprovinsi,"
                + " o.ckode_kab, o.ckodya, COALESCE(sa.cnama, '') AS nama_samsat, o.ckode_samsat AS kode_samsat, o.cjns_plat, o.cjnsbyr, o.ncashin,"
                + " t.ctipe, o.ckode_tipe, m.cmodel, o.ctahun, w.cnm_warna, o.ckd_warna AS ckd_warna_opp, o.crangka" + OPP
                + " LEFT JOIN m_samsat sa ON sa.ckode = o.ckode_samsat WHERE o.cnmr_opp = ?", p.get("nmr_opp"))));
        s.on(DIR + "update_data_spk_banding.php", p -> saved(s.update("UPDATE t_opp SET ckodya = ?, ckode_kab = ?, cprovinsi = ?, cdelivery = ?,"
                + " ckode_samsat = ?, cnama_plat = ?, cjns_plat = ?, cjnsbyr = ?, ctahun = ?, ckd_warna = ? WHERE cnmr_opp = ?",
                p.get("kodya"), p.get("kode_kab"), p.get("prov"), p.get("delivery"), p.get("kode_samsat"), p.get("nama_plat"), p.get("jns_plat"),
                p.get("jns_byr"), p.get("tahun"), p.get("warna"), p.get("nmr_opp")), "Revisi SPK berhasil disimpan"));

        // Pengajuan Diskon (m_data_pengajuan_discount)
        s.on(DIR + "select_data_status_spk.php", p -> found(s.one("SELECT cjnsbyr, ckode_leasing, csta_spk AS cstatus, ncashin FROM t_opp"
                + " WHERE cnmr_opp = ?", p.get("nmr_opp"))));
        s.on(DIR + "select_data_opp_pengajuan.php", p -> found(s.one("SELECT" + PENGAJUAN + " FROM t_pengajuan WHERE cnmr_opp = ? AND dcancel IS NULL"
                + " ORDER BY id DESC LIMIT 1", p.get("nmr_opp"))));
        s.on(DIR + "select_data_history_pengajuan_diskon.php", p -> found(s.one("SELECT" + PENGAJUAN + ", dpengajuan, dcancel, cnote_cancel"
                + " FROM t_pengajuan WHERE cnmr_opp = ? AND dcancel IS NOT NULL ORDER BY id DESC LIMIT 1", p.get("nmr_opp"))));
        s.on(DIR + "insert_data_pengajuan.php", p -> saved(s.update("INSERT INTO t_pengajuan (cnmr_opp, cloc, nnil_pengajuan, nnil_pengajuan_cb,"
                + " nnil_pengajuan_by_pemasaran) VALUES (?, ?, " + NUM + ", " + NUM + ", " + NUM + ")", p.get("nmr_opp"), p.get("cloc"),
                p.get("nil_pengajuan"), p.get("nil_pengajuan_cb"), p.get("nil_pengajuan_by_pemasaran")), "Pengajuan diskon berhasil dikirim"));
        s.on(DIR + "update_reset_diskon.php", p -> saved(s.update("UPDATE t_pengajuan SET dcancel = CURRENT_DATE, cnote_cancel = ?"
                + " WHERE cnmr_opp = ? AND dcancel IS NULL", p.get("catatan"), p.get("nmr_opp")), "Pengajuan diskon berhasil di-reset"));

        // Profil Konsumen (m_data_lainnya_ktb for CV, m_data_lainnya_mmksi for PC/LCV): the same record
        for (String apm : new String[]{"ktb", "mmksi"}) {
            s.on(DIR + "select_data_lainnya_" + apm + ".php", p -> found(s.one("SELECT cnama_depan_stnk AS cnama_depan, cnama_blkg_stnk AS cnama_blkg,"
                    + " cjekel, ctelp_stnk, cktp_stnk, calm_gedung, calm_stnk, crt, crw, ckel, ckec, ckode_kab, ckodya, cprovinsi, cnpwp, cnmr_tdp,"
                    + " dlahir, cemail, ckaryawan_ref, csta_kawin, cjml_keluarga, cjml_penghasilan, ctipe_perus AS tipe_perus, capp_spv"
                    + " FROM t_opp WHERE cnmr_opp = ?", p.get("nmr_opp"))));
            s.on(DIR + "update_data_lainnya_" + apm + ".php", p -> saved(s.update("UPDATE t_opp SET cnama_depan_stnk = ?, cnama_blkg_stnk = ?,"
                    + " cjekel = ?, calm_gedung = ?, calm_stnk = ?, cktp_stnk = ?, cnmr_tdp = ?, ctelp_stnk = ?, crt = ?, crw = ?, ckel = ?, ckec = ?,"
                    + " ckodya = ?, ckode_kab = ?, cprovinsi = ?, cnpwp = ?, cemail = ?, csta_kawin = ?, cjml_keluarga = ?, cjml_penghasilan = ?,"
                    + " dlahir = NULLIF(?, ''), ckaryawan_ref = ?, ctipe_perus = ?, csta_pengajuan_faktur = '1' WHERE cnmr_opp = ?",
                    p.get("nama_depan"), p.get("nama_belakang"), p.get("jk"), p.get("alamat_gedung"), p.get("alamat_stnk"), p.get("ktp_stnk"),
                    p.get("tdp"), p.get("nmr_hp"), p.get("rt"), p.get("rw"), p.get("kel"), p.get("kec"), p.get("kodya"), p.get("kode_kab"),
                    p.get("prov"), p.get("npwp"), p.get("email"), p.get("status_kawin"), p.get("jumlah_keluarga"), p.get("jumlah_penghasilan"),
                    p.get("tgl_lahir"), p.get("nama_bo"), p.get("tipe_perus"), p.get("nmr_opp")), "Profil konsumen berhasil disimpan"));
        }

        // Dokumen (m_upload_image)
        s.on(DIR + "select_data_dokumen.php", p -> s.query("SELECT CAST(id AS VARCHAR) AS id, cjns, cnama_dok, dtgl_upload FROM t_dokumen"
                + " WHERE cnmr_opp = ? ORDER BY id", p.get("nmr_opp")));
        s.on(DIR + "update_data_dokumen.php", p -> {
            if (s.update("UPDATE t_opp SET csta_upload_dok = '1' WHERE cnmr_opp = ?", p.get("nmr_opp")) == 0) {
                return StandInServer.result(0, "Data tidak ditemukan");
            }
            s.update("INSERT INTO t_dokumen (cnmr_opp, cjns, cnama_dok, cgambar) VALUES (?, ?, ?, ?)",
                    p.get("nmr_opp"), p.get("jns"), p.get("nama_dok"), p.get("gambar"));
            return StandInServer.result(1, "Dokumen berhasil di-upload");
        });

        // Identitas Kendaraan (m_data_kendaraaan): the unit matched to the SPK is t_opp.crangka
        s.on(DIR + "select_data_kendaraan.php", p -> found(s.one("SELECT o.ckode_tipe, o.ctahun, COALESCE(m.cmodel, '') AS cmodel, o.crangka,"
                + " COALESCE(r.cmesin, '') AS cmesin, COALESCE(r.cseri, '') AS cseri FROM t_opp o LEFT JOIN m_model m ON m.ckode = o.ckode_tipe"
                + " LEFT JOIN m_rangka r ON r.crangka = o.crangka WHERE o.cnmr_opp = ?", p.get("nmr_opp"))));
        s.on(DIR + "select_data_rangka_tipe.php", p -> s.query("SELECT r.crangka AS id, r.crangka, r.cmesin, r.cseri, m.cmodel FROM m_rangka r"
                + " JOIN m_model m ON m.ckode = r.ckode_model WHERE r.cloc = ? AND r.ckode_model = ? AND r.ctahun = ?"
                + " AND NOT EXISTS (SELECT 1 FROM t_opp o WHERE o.crangka = r.crangka) ORDER BY r.crangka",
                p.get("kode_cab"), p.get("model"), p.get("tahun")));
        s.on(DIR + "update_data_kendaraan.php", p -> "1".equals(p.get("sta_match"))
                ? (s.update("UPDATE t_opp SET crangka = ? WHERE cnmr_opp = ? AND crangka = ''"
                        + " AND NOT EXISTS (SELECT 1 FROM t_opp x WHERE x.crangka = ?)", p.get("nmr_rangka"), p.get("nmr_opp"), p.get("nmr_rangka")) == 1
                        ? StandInServer.result(1, "Unit berhasil di-Matching")
                        : StandInServer.result(0, "Unit tidak dapat di-Matching"))
                : (s.update("UPDATE t_opp SET crangka = '' WHERE cnmr_opp = ? AND crangka = ?", p.get("nmr_opp"), p.get("nmr_rangka")) == 1
                        ? StandInServer.result(1, "Unmatch unit berhasil")
                        : StandInServer.result(0, "Unit tidak di-Matching ke SPK ini")));
    }

    private static final String PENGAJUAN = " nnil_pengajuan, nnil_pengajuan_cb, nnil_pengajuan_by_pemasaran, nnil_discount, nnil_cb,"
            + " nnil_by_pemasaran, cnote_kacab, cnote_region, cnote_cmo, csta_pengajuan, csta_oleh";

    /** The name of a profile-list code of the opportunity, as the given key. */
    private static String profile(String column, String key) {
        return "COALESCE((SELECT MAX(cnama) FROM m_profile WHERE ckode = o." + column + "), '') AS " + key;
    }

    /** {success: 1, ...row} or {success: 0, message}. */
    static Map<String, Object> found(Map<String, Object> row) {
        if (row == null) return StandInServer.result(0, "Data tidak ditemukan");
        Map<String, Object> r = StandInServer.result(1, "");
        r.putAll(row);
        return r;
    }

    static Map<String, Object> saved(int rows, String message) {
        return rows > 0 ? StandInServer.result(1, message) : StandInServer.result(0, "Data tidak ditemukan");
    }
}
