/*
 * Builds the API base URL from the bams.server system property, falling back to a fixed host, and
 * hands out BaseApiService instances bound to that URL.
 */
package com.valrebex.bams.sales.apihelper;

public class UtilsApi {

    /**
     * The trailing slash makes Retrofit resolve relative paths such as login.php inside the
     * bamsdashboard2020 folder.
     */
    public static final String BASE_URL_API = "http://" + System.getProperty("bams.server", "203.0.113.10") + "/bamsdashboard2020/";
    public static final String ip = System.getProperty("bams.server", "203.0.113.10");
    // Membuat BaseApiService dari RetrofitClient
    public static BaseApiService getAPIService(){
        return RetrofitClient.getClient(BASE_URL_API).create(BaseApiService.class);
    }
}
