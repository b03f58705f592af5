/*
 * Declares Retrofit endpoints for the account and the favourite hotels; each returns an RxJava
 * Single that emits one parsed body or an error. The three report calls create, restart and read
 * the latest report, and all answer with ActivityReportContainer. downloadReport returns the raw
 * ResponseBody instead of a parsed model.
 */
package com.calbelor.api;

import com.calbelor.api.proto.AccountInfoResponse;
import com.calbelor.api.proto.AccountSettings;
import com.calbelor.api.proto.ActivityReportContainer;
import com.calbelor.api.proto.FavoritesCreateRequest;
import com.calbelor.api.proto.FavoritesCreateResponse;
import com.calbelor.api.proto.FavoritesDeleteResponse;
import com.calbelor.api.proto.FavoritesGetResponse;
import com.calbelor.api.proto.FavoritesMigrateRequest;
import com.calbelor.api.proto.FavoritesMigrateResponse;
import com.calbelor.api.proto.SettingsActualizeRequest;

import io.reactivex.Single;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The signed-in user's account on the hotel API: its info and settings, the GDPR activity report
 * and the favourite hotels. Every call carries the user's JWT (JwtHeaderInterceptor).
 */
public interface AccountService {

    /**
     * A leading slash makes Retrofit resolve each path from the host root of the base URL, so any
     * path segment in the base URL is dropped.
     */
    @GET("/account/info")
    Single<AccountInfoResponse> accountInfo();

    @GET("/account/settings")
    Single<AccountSettings> accountSettings();

    @POST("/account/settings/actualize")
    Single<AccountSettings> accountSettingsActualize(@Body SettingsActualizeRequest request);

    @POST("/account/report/create")
    Single<ActivityReportContainer> accountReportCreate();

    @POST("/account/report/restart")
    Single<ActivityReportContainer> accountReportRestart();

    @GET("/account/report/latest")
    Single<ActivityReportContainer> accountReportLatest();

    /**
     * The body is not parsed; the caller has to read and close it, or OkHttp keeps the connection
     * held.
     */
    @GET("/account/report/download")
    Single<ResponseBody> downloadReport(@Query("file_id") String fileId);

    @GET("/favorites/hotels")
    Single<FavoritesGetResponse> favoriteHotels();

    @POST("/favorites/hotels/migrate")
    Single<FavoritesMigrateResponse> favoriteHotelsMigrate(@Body FavoritesMigrateRequest request);

    @POST("/favorites/hotels/create")
    Single<FavoritesCreateResponse> favoriteHotelsCreate(@Body FavoritesCreateRequest request);

    /**
     * The id travels as a query parameter even though this is a POST, e.g. favoriteHotelsDelete(7)
     * calls /favorites/hotels/delete?id=7 with no body.
     */
    @POST("/favorites/hotels/delete")
    Single<FavoritesDeleteResponse> favoriteHotelsDelete(@Query("id") int favoriteId);
}
