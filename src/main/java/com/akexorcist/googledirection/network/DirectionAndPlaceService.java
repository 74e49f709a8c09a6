/*
 * Retrofit service for a directions JSON endpoint, resolved against the base URL of whichever
 * Retrofit instance creates it; the returned Call runs only when executed or enqueued.
 */
package com.akexorcist.googledirection.network;

import com.akexorcist.googledirection.model.Direction;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface DirectionAndPlaceService {

    /**
     * Each argument becomes the query parameter named in its annotation; Retrofit leaves out null
     * strings, and alternatives is sent as true or false.
     */
    @GET("directions/json")
    Call<Direction> getDirection(
            @Query("origin") String origin,
            @Query("destination") String destination,
            @Query("mode") String mode,
            @Query("departure_time") String nowTimeStamp,
            @Query("language") String language,
            @Query("units") String unit,
            @Query("avoid") String avoid,
            @Query("transit_mode") String transitMode,
            @Query("alternatives") boolean alternatives,
            @Query("key") String serverKey);

}
