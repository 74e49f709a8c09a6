/*
 * Stand-in server (see StandInServer): sign-in, active-user check, log state and password change.
 */
package com.valrebex.bams.standin;

import java.sql.SQLException;
import java.util.Map;

class SignEndpoints {

    private static final String DIR = "bams3mobilesales/";

    static void register(StandInServer s) {
        s.on(DIR + "cek_login.php", p -> {
            if (outdated(s, p)) return StandInServer.result(3, "Versi aplikasi harus diperbarui");
            Map<String, Object> user = s.one("SELECT * FROM m_user WHERE namauser = ? AND katakunci = ? AND caktif = '1'",
                    p.get("namauser"), p.get("katakunci"));
            if (user == null) return StandInServer.result(0, "Kombinasi user dan password tidak sesuai");
            if ("1".equals(user.get("csta_reset"))) {
                Map<String, Object> r = StandInServer.result(4, "Password harus diganti");
                r.put("ckode_peg", user.get("ckode_peg"));
                return r;
            }
            if ("1".equals(user.get("stalog"))) return StandInServer.result(2, "User sudah terpakai");
            Map<String, Object> r = StandInServer.result(1, "Login berhasil");
            for (String key : new String[]{"cnama", "cloc", "ckode_peg", "ckode_apm", "ckode_jab", "cnama_cab", "cket_jen", "ckat_cv"}) {
                r.put(key, user.get(key));
            }
            return r;
        });
        s.on(DIR + "cek_aktif_user.php", p -> {
            if (outdated(s, p)) return StandInServer.result(3, "Versi aplikasi harus diperbarui");
            Map<String, Object> user = s.one("SELECT * FROM m_user WHERE namauser = ? AND cloc = ? AND caktif = '1'",
                    p.get("namauser"), p.get("cloc"));
            if (user == null) return StandInServer.result(0, "User tidak aktif");
            if ("1".equals(user.get("csta_reset"))) return StandInServer.result(4, "Password harus diganti");
            return StandInServer.result(1, "User aktif");
        });
        s.on(DIR + "update_data_log.php", p -> s.update("UPDATE m_user SET stalog = ? WHERE namauser = ?", p.get("stalog"), p.get("namauser")) == 1
                ? StandInServer.result(1, "Data log tersimpan")
                : StandInServer.result(0, "User tidak ditemukan"));
        // the changed password signs the user out (stalog '0'), as the app's sign screen then expects
        s.on(DIR + "update_password.php", p -> s.update("UPDATE m_user SET katakunci = ?, csta_reset = '0', stalog = '0'"
                + " WHERE namauser = ? AND ckode_peg = ?",
                p.get("katakunci"), p.get("namauser"), p.get("kode_sales")) == 1
                ? StandInServer.result(1, "Password berhasil diganti")
                : StandInServer.result(0, "User tidak ditemukan"));
    }

    private static boolean outdated(StandInServer s, Map<String, String> p) throws SQLException {
        return Integer.parseInt(p.get("version")) < Integer.parseInt((String) s.one("SELECT min_version FROM app_version").get("min_version"));
    }
}
