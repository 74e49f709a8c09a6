/*
 * Stand-in server (see StandInServer): the dashboard backend bamsdashboard2020 (Retrofit's BaseApiService), a separate
 * system with its own tables (db_*). Every reply is {code, message, result:[...]}; each figure is counted with SQL
 * from the stored rows for the month (bln, thn) and the scope sent: one salesman, a supervisor's team, a branch or the
 * whole group. A month's "outstanding" rows are those opened before it and still open at its start; "baru" those
 * opened in it; "total" both.
 */
package com.valrebex.bams.standin;

import java.sql.SQLException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class DashboardEndpoints {

    private static final String DIR = "bamsdashboard2020/";

    private static final String OUT = "t.dtgl < m.f AND (t.dselesai IS NULL OR t.dselesai >= m.f)";
    private static final String NEW = "t.dtgl >= m.f AND t.dtgl < m.n";

    /** Which rows a call covers: a condition on t.ckode_sales or t.cloc, and its argument. */
    private static final class Scope {
        final String where;
        final Object arg;

        Scope(String where, Object arg) {
            this.where = where;
            this.arg = arg;
        }
    }

    private static Scope sales(String kode) {
        return new Scope("t.ckode_sales = ?", kode);
    }

    private static Scope spv(String kode) {
        return new Scope("t.ckode_sales IN (SELECT ckode_sales FROM db_sales WHERE ckode_spv = ?)", kode);
    }

    private static Scope kacab(String cloc) {
        return new Scope("t.cloc = ?", cloc);
    }

    private static Scope group() {
        return new Scope("TRUE", null);
    }

    static void register(StandInServer s) {
        // funnel figures of one category (database, suspect, prospect, spk, cancel) and apm
        s.on(DIR + "api_select_data_mtd_sales.php", p -> mtd(s, p, p.get("kat"), p.get("apm"), sales(p.get("ckode_sales"))));
        s.on(DIR + "api_select_data_mtd_spv.php", p -> mtd(s, p, p.get("kat"), p.get("apm"), spv(p.get("ckode_sales"))));
        s.on(DIR + "api_select_data_mtd_kacab.php", p -> mtd(s, p, p.get("kat"), p.get("apm"), kacab(p.get("cloc"))));
        s.on(DIR + "api_select_data_mtd_group.php", p -> mtd(s, p, p.get("kat"), p.get("apm"), group()));
        // DO figures, every apm together (salesman, team) or split per apm (branch, group)
        s.on(DIR + "api_select_data_mtd_sales_do.php", p -> mtd(s, p, "do", "%", sales(p.get("ckode_sales"))));
        s.on(DIR + "api_select_data_mtd_spv_do.php", p -> mtd(s, p, "do", "%", spv(p.get("ckode_sales"))));
        s.on(DIR + "api_select_data_mtd_kacab_do.php", p -> mtdDo(s, p, kacab(p.get("cloc"))));
        s.on(DIR + "api_select_data_mtd_group_do.php", p -> mtdDo(s, p, group()));

        s.on(DIR + "api_select_data_ssinps_sales.php", p -> ssiNps(s, p, "%", sales(p.get("ckode_sales"))));
        s.on(DIR + "api_select_data_ssinps_spv.php", p -> ssiNps(s, p, "%", spv(p.get("ckode_sales"))));
        s.on(DIR + "api_select_data_ssinps_kacab.php", p -> ssiNps(s, p, p.get("apm"), kacab(p.get("cloc"))));
        s.on(DIR + "api_select_data_ssinps_group.php", p -> ssiNps(s, p, p.get("apm"), group()));

        s.on(DIR + "api_select_data_monthlypertipe_sales.php", p -> monthlyTipe(s, p, "%", sales(p.get("ckode_sales"))));
        s.on(DIR + "api_select_data_monthlypertipe_spv.php", p -> monthlyTipe(s, p, "%", spv(p.get("ckode_sales"))));
        s.on(DIR + "api_select_data_monthlypertipe_kacab.php", p -> monthlyTipe(s, p, p.get("apm"), kacab(p.get("cloc"))));
        s.on(DIR + "api_select_data_monthlypertipe_group.php", p -> monthlyTipe(s, p, p.get("apm"), group()));

        s.on(DIR + "api_select_data_daily_sales.php", p -> daily(s, p, "%", sales(p.get("ckode_sales"))));
        s.on(DIR + "api_select_data_daily_kacab.php", p -> daily(s, p, p.get("apm"), kacab(p.get("cloc"))));
        s.on(DIR + "api_select_data_daily_group.php", p -> daily(s, p, p.get("apm"), group()));

        s.on(DIR + "api_select_data_jumlah_sales_spv.php", p -> jumlahSales(s, p, new Scope("t.ckode_spv = ?", p.get("ckode_spv"))));
        s.on(DIR + "api_select_data_jumlah_sales_kacab.php", p -> jumlahSales(s, p, kacab(p.get("cloc"))));
        s.on(DIR + "api_select_data_jumlah_sales_group.php", p -> jumlahSales(s, p, group()));

        // the salesman's profile
        s.on(DIR + "api_select_data_salesman_approval.php", p -> envelope(s.query(
                "SELECT ckode_sales, cnama, cjab, cgrade_sales, dpenetapan_grade, dtgl_join, CONCAT(?, cfoto) AS cfoto,"
                        + " nama_cab, nmr_telp, capm FROM db_sales WHERE ckode_sales = ?", files(), p.get("ckode_sales"))));

        // working days (Monday to Saturday except holidays) of the month, and those up to today
        s.on(DIR + "api_select_count_working_days.php", p -> {
            List<Map<String, Object>> rows = s.query("SELECT CAST(CURRENT_DATE AS VARCHAR) AS today, COUNT(*) AS total_hari,"
                    + " COUNT(CASE WHEN h.d <= CURRENT_DATE THEN 1 END) AS total_hari_berjalan"
                    + " FROM (SELECT DATEADD(DAY, r.\"X\" - 1, CAST(? AS DATE)) AS d FROM SYSTEM_RANGE(1, 31) r) h"
                    + " WHERE MONTH(h.d) = ? AND ISO_DAY_OF_WEEK(h.d) <> 7 AND h.d NOT IN (SELECT dtgl FROM db_hari_libur)",
                    first(p), Integer.parseInt(p.get("bln")));
            for (Map<String, Object> row : rows) {
                row.put("total_hari", Integer.valueOf((String) row.get("total_hari")));
                row.put("total_hari_berjalan", Integer.valueOf((String) row.get("total_hari_berjalan")));
            }
            return envelope(rows);
        });

        s.on(DIR + "api_select_target_sales_process.php", p -> envelope(s.query(
                "SELECT ckat, nweight, ntarget_mmksi, ntarget_ktb FROM db_target_sales_process WHERE nbln = ? AND nthn = ?",
                p.get("bln"), p.get("thn"))));

        // RKAP/MPP unit targets of one branch (cloc sent) or of all
        s.on(DIR + "api_select_data_target_baru.php", p -> envelope(s.query(
                "SELECT COALESCE(SUM(CASE WHEN capm = 'MMKSI' THEN nrkap END), 0) AS nrkap_mmksi,"
                        + " COALESCE(SUM(CASE WHEN capm = 'MMKSI' THEN nmpp END), 0) AS nmpp_mmksi,"
                        + " COALESCE(SUM(CASE WHEN capm = 'KTB' THEN nrkap END), 0) AS nrkap_ktb,"
                        + " COALESCE(SUM(CASE WHEN capm = 'KTB' THEN nmpp END), 0) AS nmpp_ktb"
                        + " FROM db_target WHERE nbln = ? AND nthn = ? AND cloc LIKE ?",
                p.get("bln"), p.get("thn"), p.containsKey("cloc") ? p.get("cloc") : "%")));

        s.on(DIR + "login.php", p -> {
            List<Map<String, Object>> rows = s.query("SELECT nama, email, alamat, telepon FROM db_user WHERE email = ? AND password = ?",
                    p.get("email"), p.get("password"));
            return rows.isEmpty() ? envelope("401", "Email atau password salah", rows) : envelope("200", "Login berhasil", rows);
        });
        s.on(DIR + "register.php", p -> {
            if (!s.query("SELECT email FROM db_user WHERE email = ?", p.get("email")).isEmpty()) {
                return envelope("409", "Email sudah terdaftar", new ArrayList<>());
            }
            s.update("INSERT INTO db_user (email, password, nama, alamat, telepon) VALUES (?, ?, ?, ?, ?)",
                    p.get("email"), p.get("password"), p.get("nama"), p.get("alamat"), p.get("telepon"));
            return envelope("200", "Registrasi berhasil", s.query("SELECT nama, email, alamat, telepon FROM db_user WHERE email = ?", p.get("email")));
        });
    }

    private static Object mtd(StandInServer s, Map<String, String> p, String kat, String apm, Scope scope) throws SQLException {
        List<Map<String, Object>> rows = query(s, p, scope, "SELECT COUNT(CASE WHEN " + OUT + " THEN 1 END) AS noutstanding,"
                + " COUNT(CASE WHEN " + NEW + " THEN 1 END) AS nbaru, COUNT(CASE WHEN " + OUT + " OR " + NEW + " THEN 1 END) AS ntotal"
                + " FROM db_transaksi t CROSS JOIN m WHERE t.ckat = ? AND UPPER(t.capm) LIKE UPPER(?)", "", kat, apm);
        for (Map<String, Object> row : rows) {
            row.put("ckode_sales", p.getOrDefault("ckode_sales", ""));
            row.put("ckode_spv", "");
            row.put("cloc", p.getOrDefault("cloc", ""));
            row.put("capm", "%".equals(apm) ? "" : apm.toUpperCase());
            row.put("ckat", kat);
        }
        return envelope(rows);
    }

    private static Object mtdDo(StandInServer s, Map<String, String> p, Scope scope) throws SQLException {
        StringBuilder sql = new StringBuilder("SELECT ");
        for (String apm : new String[]{"mmksi", "ktb"}) {
            String is = "UPPER(t.capm) = '" + apm.toUpperCase() + "' AND ";
            sql.append("COUNT(CASE WHEN ").append(is).append("(").append(OUT).append(") THEN 1 END) AS noutstanding_").append(apm)
                    .append(", COUNT(CASE WHEN ").append(is).append(NEW).append(" THEN 1 END) AS nbaru_").append(apm)
                    .append(", COUNT(CASE WHEN ").append(is).append("(").append(OUT).append(" OR ").append(NEW)
                    .append(") THEN 1 END) AS ntotal_").append(apm).append(apm.equals("mmksi") ? ", " : "");
        }
        return envelope(query(s, p, scope, sql + " FROM db_transaksi t CROSS JOIN m WHERE t.ckat = 'do'", ""));
    }

    private static Object ssiNps(StandInServer s, Map<String, String> p, String apm, Scope scope) throws SQLException {
        List<Map<String, Object>> rows = query(s, p, scope, "SELECT COUNT(*) AS npkt, COUNT(t.nnps) AS nresponden,"
                + " COALESCE(CAST(AVG(t.nssi) AS DECIMAL(5, 2)), 0) AS nssi, COUNT(CASE WHEN t.nnps >= 9 THEN 1 END) AS npromoter,"
                + " COUNT(CASE WHEN t.nnps BETWEEN 7 AND 8 THEN 1 END) AS npassiver, COUNT(CASE WHEN t.nnps <= 6 THEN 1 END) AS ndetractor"
                + " FROM db_survey t CROSS JOIN m WHERE " + NEW + " AND UPPER(t.capm) LIKE UPPER(?)", "", apm);
        for (Map<String, Object> row : rows) {
            row.put("ckode_sales", p.getOrDefault("ckode_sales", ""));
            row.put("ckode_spv", "");
            row.put("cloc", p.getOrDefault("cloc", ""));
            row.put("capm", "%".equals(apm) ? "" : apm.toUpperCase());
            row.put("nbln", p.get("bln"));
            row.put("nthn", p.get("thn"));
        }
        return envelope(rows);
    }

    /** Per type: SPK outstanding/new/total of the month, DOs of the month, of the month before and of the three before. */
    private static Object monthlyTipe(StandInServer s, Map<String, String> p, String apm, Scope scope) throws SQLException {
        return envelope(query(s, p, scope, "SELECT tp.cnama_tipe, CONCAT(?, tp.cimg) AS cimg_url,"
                + " COUNT(CASE WHEN t.ckat = 'spk' AND " + OUT + " THEN 1 END) AS noutstanding,"
                + " COUNT(CASE WHEN t.ckat = 'spk' AND " + NEW + " THEN 1 END) AS nbaru,"
                + " COUNT(CASE WHEN t.ckat = 'spk' AND (" + OUT + " OR " + NEW + ") THEN 1 END) AS ntotal,"
                + " COUNT(CASE WHEN t.ckat = 'do' AND " + NEW + " THEN 1 END) AS nthis,"
                + " COUNT(CASE WHEN t.ckat = 'do' AND t.dtgl >= DATEADD(MONTH, -1, m.f) AND t.dtgl < m.f THEN 1 END) AS nlast,"
                + " COUNT(CASE WHEN t.ckat = 'do' AND t.dtgl >= DATEADD(MONTH, -3, m.f) AND t.dtgl < m.f THEN 1 END) AS navg"
                + " FROM db_transaksi t JOIN db_tipe tp ON tp.ctipe = t.ctipe CROSS JOIN m"
                + " WHERE t.ckat IN ('spk', 'do') AND t.dtgl < m.n AND UPPER(t.capm) LIKE UPPER(?)",
                " GROUP BY tp.cnama_tipe, tp.cimg ORDER BY tp.cnama_tipe", files(), apm));
    }

    /** Per apm: new suspects and prospects of the day (today, or the month's last day for a past month). */
    private static Object daily(StandInServer s, Map<String, String> p, String apm, Scope scope) throws SQLException {
        return envelope(query(s, p, scope, "SELECT UPPER(t.capm) AS capm, COUNT(CASE WHEN t.ckat = 'suspect' THEN 1 END) AS nsuspect,"
                + " COUNT(CASE WHEN t.ckat = 'prospect' THEN 1 END) AS nprospect FROM db_transaksi t CROSS JOIN m"
                + " WHERE t.dtgl = LEAST(CURRENT_DATE, DATEADD(DAY, -1, m.n)) AND UPPER(t.capm) LIKE UPPER(?)",
                " GROUP BY UPPER(t.capm) ORDER BY capm", apm));
    }

    /** Salesmen per apm: joined and resigned in the month, active at its end (total) and at the previous month's end (n1). */
    private static Object jumlahSales(StandInServer s, Map<String, String> p, Scope scope) throws SQLException {
        String activeAtEnd = "t.dtgl_join < m.n AND (t.dtgl_resign IS NULL OR t.dtgl_resign >= m.n)";
        String activeBefore = "t.dtgl_join < m.f AND (t.dtgl_resign IS NULL OR t.dtgl_resign >= m.f)";
        StringBuilder sql = new StringBuilder("SELECT ");
        for (String apm : new String[]{"mmksi", "ktb"}) {
            String is = "t.capm = '" + apm.toUpperCase() + "' AND ";
            sql.append("COUNT(CASE WHEN ").append(is).append("t.dtgl_join >= m.f AND t.dtgl_join < m.n THEN 1 END) AS nbaru_").append(apm)
                    .append(", COUNT(CASE WHEN ").append(is).append("t.dtgl_resign >= m.f AND t.dtgl_resign < m.n THEN 1 END) AS nresign_").append(apm)
                    .append(", COUNT(CASE WHEN ").append(is).append(activeAtEnd).append(" THEN 1 END) AS ntotal_").append(apm)
                    .append(", COUNT(CASE WHEN ").append(is).append(activeBefore).append(" THEN 1 END) AS ntotal_n1_").append(apm).append(", ");
        }
        sql.append("COUNT(CASE WHEN ").append(activeAtEnd).append(" THEN 1 END) AS ntotal, COUNT(CASE WHEN ")
                .append(activeBefore).append(" THEN 1 END) AS ntotal_n1");
        return envelope(query(s, p, scope, sql + " FROM db_sales t CROSS JOIN m WHERE t.cjab = 'Salesman'", ""));
    }

    /**
     * Runs select (FROM ... CROSS JOIN m WHERE ...) + " AND " + the scope's condition + tail, where m holds the month's
     * first day (f) and the next month's (n); args are the select's own parameters.
     */
    private static List<Map<String, Object>> query(StandInServer s, Map<String, String> p, Scope scope, String select, String tail,
                                                   Object... args) throws SQLException {
        List<Object> all = new ArrayList<>();
        all.add(first(p));
        all.add(first(p));
        all.addAll(Arrays.asList(args));
        if (scope.arg != null) all.add(scope.arg);
        return s.query("WITH m(f, n) AS (SELECT CAST(? AS DATE), DATEADD(MONTH, 1, CAST(? AS DATE))) " + select
                + " AND " + scope.where + tail, all.toArray());
    }

    /** The first day of the month sent as bln ("1".."12") and thn. */
    private static String first(Map<String, String> p) {
        return LocalDate.of(Integer.parseInt(p.get("thn")), Integer.parseInt(p.get("bln")), 1).toString();
    }

    /** Where the stand-in keeps pictures and files (it has none: loading them just fails). */
    static String files() {
        return "http://" + System.getProperty("bams.server") + "/files/";
    }

    private static Map<String, Object> envelope(List<Map<String, Object>> rows) {
        return envelope("200", rows.isEmpty() ? "Data tidak ditemukan" : "Data ditemukan", rows);
    }

    private static Map<String, Object> envelope(String code, String message, List<Map<String, Object>> rows) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("code", code);
        r.put("message", message);
        r.put("result", rows);
        return r;
    }
}

