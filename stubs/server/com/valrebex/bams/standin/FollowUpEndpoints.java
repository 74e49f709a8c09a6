/*
 * Stand-in server (see StandInServer): the branch manager's customer list, with each customer's salesman and
 * job title. The last follow-up (tgl_follow, ket_follow) is "" until the follow-up table exists.
 */
package com.valrebex.bams.standin;

class FollowUpEndpoints {

    private static final String DIR = "bams3mobilesales/";

    static void register(StandInServer s) {
        s.on(DIR + "select_data_customer_bm.php", p -> s.query(
                "SELECT c.id, c.kode, c.nama, c.alamat, c.kota, c.nmrhp, c.nama_pemilik, c.ket_beli, '' AS tgl_follow,"
                        + " '' AS ket_follow, u.cnama AS nama_sales, j.cnama_jab AS jabatan, c.nmr_sosmed"
                        + " FROM m_customer c LEFT JOIN m_user u ON u.ckode_peg = c.ckode_sales"
                        + " LEFT JOIN m_jabatan j ON j.ckode_jab = u.ckode_jab WHERE c.cloc = ? ORDER BY c.nama",
                p.get("cloc")));
    }
}
