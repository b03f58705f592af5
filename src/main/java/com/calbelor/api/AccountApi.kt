/*
 * Wraps a Retrofit-created AccountService so that each public method calls one account endpoint
 * and turns the protobuf reply into an app model through a matching mapper object. Results come
 * back as RxJava Single or Completable values, so no request runs until a caller subscribes.
 * Request bodies for settings and favorites are built with protobuf builders, and favorite
 * requests carry the device's default locale string. The three GDPR report calls share one mapper,
 * so create, restart and status lookups all yield the same GdprState shape.
 */
package com.calbelor.api

import com.google.protobuf.BoolValue
import com.google.protobuf.StringValue
import com.calbelor.api.model.AccountInfo
import com.calbelor.api.model.AccountSettings
import com.calbelor.api.model.FavoriteHotel
import com.calbelor.api.model.FavoritesDeleteResponse
import com.calbelor.api.model.FavoritesGetResponse
import com.calbelor.api.model.FavoritesMigrateResponse
import com.calbelor.api.model.GdprState
import com.calbelor.api.model.mapper.AccountInfoMapper
import com.calbelor.api.model.mapper.AccountReportMapper
import com.calbelor.api.model.mapper.AccountSettingsMapper
import com.calbelor.api.model.mapper.FavoriteHotelMapper
import com.calbelor.api.model.mapper.FavoritesDeleteResponseMapper
import com.calbelor.api.model.mapper.FavoritesGetResponseMapper
import com.calbelor.api.model.mapper.FavoritesMigrateResponseMapper
import com.calbelor.api.proto.FavoritesCreateRequest
import com.calbelor.api.proto.FavoritesMigrateRequest
import com.calbelor.api.proto.SettingsActualizeRequest
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.Retrofit
import retrofit2.create
import java.util.Locale

class AccountApi(retrofit: Retrofit) {

    /**
     * JvmField exposes the service as a plain field to Java callers, who can then reach the raw
     * endpoints without the mapping done here.
     */
    @JvmField
    val service = retrofit.create<AccountService>()

    fun accountInfo(): Single<AccountInfo> = service
        .accountInfo()
        .map { AccountInfoMapper.map(it) }

    fun accountSettings(): Single<AccountSettings> = service
        .accountSettings()
        .map { AccountSettingsMapper.map(it) }

    /**
     * Null model fields are sent as default wrapper instances instead of being left unset, while
     * the English OTA flag is always sent as true whatever the model holds.
     */
    fun actualizeAccountSettings(accountSettings: AccountSettings): Completable {
        val settings = com.calbelor.api.proto.AccountSettings.newBuilder()
            .setCurrency(accountSettings.currency.asProtoValue())
            .setDormitoryAndSharedBathroomsEnabled(accountSettings.dormitoryAndSharedBathroomsEnabled.asProtoValue())
            .setEnglishOtaEnabled(true.asProtoValue())
            .setDisplayPricesMode(accountSettings.displayPricesMode?.key.asProtoValue())
            .setUnitSystem(accountSettings.unitSystem?.key.asProtoValue())
            .build()

        val request = SettingsActualizeRequest.newBuilder()
            .setSettings(settings)
            .build()

        // ignoreElement drops the response body, so the caller learns only whether the call
        // succeeded or failed.
        return service.accountSettingsActualize(request)
            .ignoreElement()
    }

    fun createGdprReport(): Single<GdprState> = service
        .accountReportCreate()
        .map(AccountReportMapper::map)

    fun restartGdprReport(): Single<GdprState> = service
        .accountReportRestart()
        .map(AccountReportMapper::map)

    fun getGdprReportState(): Single<GdprState> = service
        .accountReportLatest()
        .map(AccountReportMapper::map)

    /**
     * bytes() reads the whole response body into one array in memory.
     */
    fun downloadGdprReport(fileId: String): Single<ByteArray> = service
        .downloadReport(fileId)
        .map { it.bytes() }

    fun favoriteHotels(): Single<FavoritesGetResponse> = service
        .favoriteHotels()
        .map(FavoritesGetResponseMapper::map)

    fun favoriteHotelsMigrate(hotelIds: List<Int>): Single<FavoritesMigrateResponse> = service
        .favoriteHotelsMigrate(
            FavoritesMigrateRequest.newBuilder()
                .addAllHotelIds(hotelIds)
                .setLocale(locale())
                .build()
        )
        .map(FavoritesMigrateResponseMapper::map)

    /**
     * Only the addedFavorite part of the reply is mapped; any other fields in the response are
     * discarded.
     */
    fun favoriteHotelsCreate(hotelId: Int): Single<FavoriteHotel> = service
        .favoriteHotelsCreate(
            FavoritesCreateRequest.newBuilder()
                .setHotelId(hotelId)
                .setLocale(locale())
                .build()
        )
        .map { FavoriteHotelMapper.map(it.addedFavorite) }

    fun favoriteHotelsDelete(favoriteId: Int): Single<FavoritesDeleteResponse> = service
        .favoriteHotelsDelete(favoriteId)
        .map(FavoritesDeleteResponseMapper::map)

    /**
     * Locale.toString yields forms such as "en_US", which become the locale field of favorite
     * requests.
     */
    private fun locale() = Locale.getDefault().toString()

    /**
     * A null Boolean becomes the BoolValue default instance, whose value is false; the String
     * overload below follows the same pattern for StringValue.
     */
    private fun Boolean?.asProtoValue() = this?.let {
        BoolValue.newBuilder().setValue(this).build()
    }
        ?: BoolValue.getDefaultInstance()

    private fun String?.asProtoValue() = this?.let {
        StringValue.newBuilder().setValue(this).build()
    } ?: StringValue.getDefaultInstance()

}
