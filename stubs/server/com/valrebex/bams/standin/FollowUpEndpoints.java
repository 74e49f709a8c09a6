/*
 * Stand-in server (see StandInServer): the branch manager's customer list, with each customer's salesman,
 * job title and last follow-up (tgl_follow and ket_follow, from t_followup), and the
 * salesman's follow-up of his completed SPKs after 3, 30 and 90 days. Registers the earlier opportunity tabs too.
 */
package com.valrebex.bams.standin;

import java.util.Map;

class FollowUpEndpoints {

    private static final String DIR = "bams3mobilesales/";

    /** follow_ke of the follow-up dialog: the days after the SPK was completed. */
    private static final Map<String, String> DAYS = Map.of("1", "3", "2", "30", "3", "90");

    static void register(StandInServer s) {
        EarlierTabEndpoints.register(s);

        s.on(DIR + "select_data_customer_bm.php", p -> s.query(
                "SELECT c.id, c.kode, c.nama, c.alamat, c.kota, c.nmrhp, c.nama_pemilik, c.ket_beli,"
                        + PipelineEndpoints.followUp("c.kode") + ", u.cnama AS nama_sales, j.cnama_jab AS jabatan, c.nmr_sosmed"
                        + " FROM m_customer c LEFT JOIN m_user u ON u.ckode_peg = c.ckode_sales"
                        + " LEFT JOIN m_jabatan j ON j.ckode_jab = u.ckode_jab WHERE c.cloc = ? ORDER BY c.nama",
                p.get("cloc")));

        // the salesman's completed SPKs whose customer or SPK number holds the search text, newest first
        s.on(DIR + "select_data_spk_complete_new.php", p -> s.query("SELECT CAST(ROW_NUMBER() OVER (ORDER BY o.dtgl_complete DESC,"
                + " o.cnmr_opp) AS VARCHAR) AS id, o.cnmr_opp, o.cnmr_spk, o.dtgl_complete AS dcomplete, c.nama AS cnm_cust, c.alamat AS calamat,"
                + " c.nmrhp AS cnmr_hp, COALESCE(m.cmodel, '') AS cmodel, COALESCE(w.cnm_warna, '') AS cnamawarna, o.dfollow_3, o.dfollow_30,"
                + " o.dfollow_90, o.ctanggapan_3, o.ctanggapan_30, o.ctanggapan_90 FROM t_opp o JOIN m_customer c ON c.kode = o.ckode_cust"
                + " LEFT JOIN m_model m ON m.ckode = o.ckode_tipe LEFT JOIN m_warna w ON w.ckode_model = o.ckode_tipe AND w.ckd_warna = o.ckd_warna"
                + " WHERE o.ckode_sales = ? AND o.csta_spk = '2' AND o.dtgl_complete IS NOT NULL"
                + " AND (UPPER(c.nama) LIKE ? OR UPPER(o.cnmr_spk) LIKE ?) ORDER BY o.dtgl_complete DESC, o.cnmr_opp",
                p.get("kode_sales"), like(p.get("kode_cari")), like(p.get("kode_cari"))));
        s.on(DIR + "update_data_spk_followup.php", p -> {
            String days = DAYS.get(p.get("follow_ke"));
            if (days == null) return StandInServer.result(0, "Urutan follow up tidak dikenal");
            return s.update("UPDATE t_opp SET ctanggapan_" + days + " = ?, dfollow_" + days + " = CURRENT_DATE WHERE cnmr_opp = ?"
                    + " AND csta_spk = '2'", p.get("tanggapan"), p.get("nmr_opp")) == 1
                    ? StandInServer.result(1, "Follow up " + days + " hari berhasil disimpan")
                    : StandInServer.result(0, "SPK complete tidak ditemukan");
        });
    }

    private static String like(String cari) {
        return "%" + (cari == null ? "" : cari.trim().toUpperCase()) + "%";
    }
}
