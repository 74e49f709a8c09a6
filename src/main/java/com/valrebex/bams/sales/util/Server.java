/*
 * Checks whether a host is reachable by running the system ping once and reading its exit status,
 * and holds shared static URL strings.
 */
package com.valrebex.bams.sales.util;

import java.io.IOException;

public class Server {
    public static String URL;
    public static String URL_name;

    public static boolean isConecctedToInternet(String url) {
        Runtime runtime = Runtime.getRuntime();
        try {

            // Blocks until the single ping ends; exit value 0 means a reply came back, while any
            // other value or caught exception falls through to false.
            Process ping_process = runtime.exec("/system/bin/ping -c 1 " + url);
            int exit_value = ping_process.waitFor();
            ping_process.destroy();
            if (exit_value == 0) {
                return true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return false;
    }
}
