/*
 * Keeps one Retrofit instance for the process, built on the first call with an OkHttp client
 * running LoggingInterceptor and a Gson converter.
 */
package com.valrebex.bams.sales.apihelper;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    private static Retrofit retrofit = null;

    public static Retrofit getClient(String baseUrl){
        // Only the first call's baseUrl takes effect; later calls get that same instance whatever
        // URL they pass.
        if (retrofit == null){
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new LoggingInterceptor())
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
