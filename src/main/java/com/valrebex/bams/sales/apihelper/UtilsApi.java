package com.valrebex.bams.sales.apihelper;

public class UtilsApi {

    public static final String BASE_URL_API = "http://203.0.113.10/bamsdashboard2020/";
    public static final String ip = "203.0.113.10";
    // Membuat BaseApiService dari RetrofitClient
    public static BaseApiService getAPIService(){
        return RetrofitClient.getClient(BASE_URL_API).create(BaseApiService.class);
    }
}
