package ru.cyvatix.api.mobiletracking

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

import ru.cyvatix.api.mobiletracking.entity.IntegrationResponse
import ru.cyvatix.api.mobiletracking.params.MobileTrackingParams
import ru.cyvatix.api.mobiletracking.params.TokenRelationParams

/**
 * Retrofit endpoints of the mobile tracking backend, resolved against the base URL set in
 * MobileTrackingApi. The Completable calls ignore the response body and only signal success or
 * error.
 */
interface MobileTrackingService {

    @POST("installation_tracking/installations.json")
    fun trackNewInstall(@Body params: MobileTrackingParams): Completable

    @POST("installation_tracking/sdk_installations.json")
    fun trackNewSdkInstall(@Header("Client-Device-Info") deviceInfo: String): Completable

    /**
     * In each path, {app} is filled from the application argument and {token} from the token
     * argument. Retrofit URL-encodes both values by default.
     */
    @POST("android/{app}/tokens_relations.json")
    fun makeTokenRelation(@Path("app") application: String, @Body params: TokenRelationParams): Completable

    @PATCH("android/{app}/installations/{token}/user_integration/complete.json")
    fun completeIntegration(@Path("app") application: String, @Path("token") token: String): Completable

    /**
     * This is the only call that returns data, and the JSON response is parsed into
     * IntegrationResponse.
     */
    @GET("android/{app}/installations/{token}/user_integration.json")
    fun getIntegrationStatus(@Path("app") application: String, @Path("token") token: String): Single<IntegrationResponse>
}
