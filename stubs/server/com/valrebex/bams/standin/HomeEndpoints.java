/*
 * Stand-in server (see StandInServer): the salesman home's own data from bams3mobilesales (the vehicle carousel, a
 * branch's price list of a type, a type's brochures) and the news feed (RSS 2.0 at /exampledealer, set as bams.rss).
 */
package com.valrebex.bams.standin;

import java.util.Map;

class HomeEndpoints {

    private static final String DIR = "bams3mobilesales/";

    static void register(StandInServer s) {
        s.on(DIR + "ImageJsonHome.php", p -> s.query("SELECT ckd_image, image_title, capm, cnama_kat, CONCAT(?, cimage) AS image_url,"
                + " CONCAT(?, c360) AS image_360 FROM m_image_home ORDER BY nurut", DashboardEndpoints.files(), DashboardEndpoints.files()));
        s.on(DIR + "select_data_price_list.php", p -> s.query("SELECT ckode, cmodel, nhrg_on, nhrg_off FROM m_price_list"
                + " WHERE kode_cab = ? AND ctipe = ? ORDER BY ckode", p.get("kode_cab"), p.get("tipe")));
        s.on(DIR + "select_data_brosur.php", p -> s.query("SELECT id, ctipe, cnama_file, CONCAT(?, cfile) AS curl_file FROM m_brosur"
                + " WHERE ctipe = ? ORDER BY id", DashboardEndpoints.files(), p.get("tipe")));
        s.on("exampledealer", p -> {
            StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rss version=\"2.0\"><channel>"
                    + "<title>Berita Dealer</title><link>" + DashboardEndpoints.files() + "berita</link><description>Berita dan promo</description>");
            for (Map<String, Object> item : s.query("SELECT ctitle, CONCAT(?, cpath) AS clink,"
                    + " FORMATDATETIME(dpub, 'EEE, d MMM yyyy HH:mm:ss Z', 'en', 'Asia/Jakarta') AS cpub FROM m_rss ORDER BY dpub DESC",
                    DashboardEndpoints.files())) {
                xml.append("\n<item><title>").append(escape(item.get("ctitle"))).append("</title><link>").append(escape(item.get("clink")))
                        .append("</link><pubDate>").append(item.get("cpub")).append("</pubDate></item>");
            }
            return xml.append("\n</channel></rss>\n").toString();
        });
    }

    private static String escape(Object text) {
        return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
