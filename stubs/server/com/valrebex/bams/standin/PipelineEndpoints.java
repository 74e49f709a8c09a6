/*
 * Stand-in server (see StandInServer): the salesman's customer pipeline: the Database, Suspect, Prospect,
 * SPK and DO lists of the Pelanggan page over m_customer and t_opp, follow-ups and their history (t_followup), the
 * follow-up status of a customer, priority and cancel of an opportunity, a new suspect and a new customer.
 * The reasons to cancel come from select_data_scode.php?kat=alasan_batal (PickerEndpoints).
 */
package com.valrebex.bams.standin;

import java.util.Map;

class PipelineEndpoints {

    private static final String DIR = "bams3mobilesales/";

    /** The customer's last follow-up. */
    static String followUp(String kode) {
        return " (SELECT MAX(f.dtgl_follow) FROM t_followup f WHERE f.ckode_cust = " + kode + ") AS tgl_follow,"
                + " (SELECT f.cket FROM t_followup f WHERE f.ckode_cust = " + kode + " ORDER BY f.dtgl_follow DESC, f.id DESC LIMIT 1) AS ket_follow";
    }

    /** The number of the customer's follow-ups ("0": not yet followed up). */
    private static String sudahFu(String kode) {
        return " (SELECT COUNT(*) FROM t_followup f WHERE f.ckode_cust = " + kode + ") AS sudah_fu,";
    }

    /** The salesman's opportunities (kode_sales), of one customer if cari is a customer code; the stage follows. */
    private static final String OPP = ", o.csta_p, o.csta_spk, o.cnmr_spk_apm, o.ckat," + followUp("o.ckode_cust")
            + " FROM t_opp o LEFT JOIN m_model m ON m.ckode = o.ckode_tipe LEFT JOIN m_tipe t ON t.id = m.ctipe_id"
            + " LEFT JOIN m_warna w ON w.ckode_model = o.ckode_tipe AND w.ckd_warna = o.ckd_warna"
            + " WHERE o.ckode_sales = ? AND (? = '' OR o.ckode_cust = ?) AND ";

    private static final String STATUS = " CASE o.cstatus WHEN '1' THEN 'Priority' WHEN '2' THEN 'CANCEL' ELSE 'Open' END AS cstatus";

    private static final String SPK = "SELECT o.ckode_cust, o.cnmr_opp, o.dtgl_spk, o.cnama_depan AS cnama_depan_spk, o.calamat AS calamat_spk,"
            + " t.ctipe, m.cmodel, o.cnmr_hp AS cnmr_hp_suspect, CASE o.csta_spk WHEN '1' THEN 'Release' WHEN '2' THEN 'Complete'"
            + " WHEN '3' THEN 'Cancel' WHEN '4' THEN 'Tunggu Unit' WHEN '5' THEN 'Kirim Data Awal' ELSE 'Open' END AS cstatus,"
            + " o.csta_spk AS ckode_status, o.cnmr_spk, w.cnm_warna" + OPP;

    static void register(StandInServer s) {
        s.on(DIR + "select_data_database.php", p -> s.query("SELECT c.id, c.kode, c.nama, c.alamat, c.kota, c.nmrhp, c.nama_pemilik, c.ket_beli,"
                + " j.cnama_jab AS jabatan, c.nmr_sosmed, c.csta_followup, c.dcreated, c.ctipe_datang, c.tipedatang," + sudahFu("c.kode")
                + " (SELECT COUNT(*) FROM t_opp o WHERE o.ckode_cust = c.kode AND o.csta_spk = '2') AS unit_do," + followUp("c.kode")
                + " FROM m_customer c LEFT JOIN m_user u ON u.ckode_peg = c.ckode_sales LEFT JOIN m_jabatan j ON j.ckode_jab = u.ckode_jab"
                + " WHERE c.ckode_sales = ? AND (? = '' OR c.kode = ?) ORDER BY c.dcreated DESC, c.id DESC", args(p)));
        s.on(DIR + "select_data_suspect.php", p -> s.query("SELECT o.ckode_cust, o.cnmr_opp, o.dtgl_suspect, o.cnama_depan,"
                + " o.calamat AS calamat_suspect, t.ctipe, o.cnmr_hp AS cnmr_hp_suspect," + sudahFu("o.ckode_cust") + STATUS + OPP
                + "o.csta_p = '3' ORDER BY o.dtgl_suspect DESC, o.cnmr_opp DESC", args(p)));
        s.on(DIR + "select_data_prospect.php", p -> s.query("SELECT o.ckode_cust, o.cnmr_opp, o.dtgl_prospect, o.cnama_depan,"
                + " o.calamat AS calamat_suspect, t.ctipe, m.cmodel, o.cnmr_hp AS cnmr_hp_suspect," + sudahFu("o.ckode_cust") + STATUS
                + ", o.destimasi_beli, CASE o.cjnsbyr WHEN '1' THEN 'Leasing' ELSE 'Cash' END AS cjnsbyr, w.cnm_warna, o.cnmr_spk" + OPP
                + "o.csta_p = '1' AND o.csta_spk = '0' ORDER BY o.dtgl_prospect DESC, o.cnmr_opp DESC", args(p)));
        s.on(DIR + "select_data_spk_aktif.php", p -> s.query(SPK + "o.csta_spk IN ('1', '3', '4', '5') ORDER BY o.dtgl_spk DESC, o.cnmr_opp DESC",
                args(p)));
        s.on(DIR + "select_data_spk_do.php", p -> s.query(SPK + "o.csta_spk = '2' ORDER BY o.dtgl_spk DESC, o.cnmr_opp DESC", args(p)));

        s.on(DIR + "update_status_followup.php", p -> OpportunityEndpoints.saved(s.update("UPDATE m_customer SET csta_followup = ? WHERE kode = ?",
                p.get("status"), p.get("kode")), "Status follow up berhasil diubah"));
        s.on(DIR + "insert_data_follow.php", p -> OpportunityEndpoints.saved(s.update("INSERT INTO t_followup (ckode_cust, ckode_sales, dtgl_follow, cket)"
                + " SELECT kode, ?, ?, ? FROM m_customer WHERE kode = ?", p.get("kodesales"), p.get("tgl_follow"), p.get("ket_follow"),
                p.get("kode_cust")), "Data follow up berhasil disimpan"));
        s.on(DIR + "select_data_history_followup.php", p -> s.query("SELECT cket, dtgl_follow FROM t_followup WHERE ckode_cust = ?"
                + " ORDER BY dtgl_follow DESC, id DESC", p.get("kode")));
        s.on(DIR + "update_priority.php", p -> OpportunityEndpoints.saved(s.update("UPDATE t_opp SET cstatus = ? WHERE cnmr_opp = ?", p.get("status"), p.get("nmropp")),
                "1".equals(p.get("status")) ? "Data berhasil diprioritaskan" : "Prioritas data berhasil dihapus"));
        s.on(DIR + "update_cancel_suspect.php", p -> OpportunityEndpoints.saved(s.update("UPDATE t_opp SET cstatus = '2', cket_batal = ? WHERE cnmr_opp = ?",
                p.get("ket_batal"), p.get("nmropp")), "Data berhasil dicancel"));
        // a suspect of the customer for the salesman, in the salesman's category (m_user.cket_jen)
        s.on(DIR + "insert_data_suspect.php", p -> OpportunityEndpoints.saved(s.update("INSERT INTO t_opp (cnmr_opp, ckode_cust, ckode_sales, cloc, ckat, dtgl_suspect,"
                + " cnama_depan, cnmr_hp, calamat, ctipe_datang) SELECT 'OPP-' || LPAD(CAST(NEXT VALUE FOR seq_opp AS VARCHAR), 4, '0'),"
                + " c.kode, u.ckode_peg, ?, u.cket_jen, CURRENT_DATE, c.nama, ?, ?, ? FROM m_customer c JOIN m_user u ON u.ckode_peg = ?"
                + " WHERE c.kode = ?", p.get("cloc"), p.get("nmrhp"), p.get("alamat"), p.get("tipe_datang"), p.get("kode_sales"),
                p.get("kode_cust")), "Suspect berhasil ditambahkan"));
        s.on(DIR + "insert_customer.php", p -> OpportunityEndpoints.saved(s.update("INSERT INTO m_customer (kode, nama, nmrhp, alamat, kota, ckode_sales, cloc)"
                + " VALUES ('C' || LPAD(CAST(NEXT VALUE FOR seq_customer AS VARCHAR), 4, '0'), ?, ?, ?, ?, ?, ?)", p.get("namalengkap"),
                p.get("nmrhp"), p.get("alamat"), p.get("kota"), p.get("kode_sales"), p.get("cloc")), "Data customer berhasil disimpan"));
    }

    private static Object[] args(Map<String, String> p) {
        String cari = p.getOrDefault("cari", "");
        return new Object[]{p.get("kode_sales"), cari, cari};
    }
}
