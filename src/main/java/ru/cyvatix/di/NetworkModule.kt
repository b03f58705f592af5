/*
 * Assembles the app's HTTP stack: a default OkHttpClient.Builder with the DNS override,
 * device-info header, AppsFlyer header outside SDK builds, failure reporting, header logging and
 * Stetho, and the Retrofit services on clients made from it. The builder is unscoped, so the
 * singleton default client and the signed-in client (which appends JWT signing and the 401
 * handler) each start from a fresh copy. Some services build bare clients of their own, and some
 * wrap a client so that requests follow a base URL changed after the service was built. Base URLs
 * come from mutable companion fields or HostsConfig.
 */
package ru.cyvatix.di

import android.app.Application
import com.facebook.stetho.okhttp3.StethoInterceptor
import com.google.gson.Gson
import com.ixdelia.core.shortener.DefaultUrlShortener
import com.ixdelia.core.shortener.UrlShortener
import com.ixdelia.core.shortener.data.ShortUrlServiceFactory
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.network.ClientDeviceInfoHeaderBuilder
import dagger.Module
import dagger.Provides
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.IOException
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import ru.cyvatix.api.assistedbooking.AssistedBookingService
import ru.cyvatix.api.buyreview.BuyReviewApi
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import ru.cyvatix.BusProvider
import ru.cyvatix.analytics.FirebaseTracker
import ru.cyvatix.api.AppsflyerHeaderInterceptor
import ru.cyvatix.api.AsClientDeviceInfoParams
import ru.cyvatix.api.AsDns
import ru.cyvatix.api.BaseRetrofitBuilder
import ru.cyvatix.api.DevSettingsHostInterceptor
import ru.cyvatix.api.HostsConfig
import ru.cyvatix.api.bookings.BookingsService
import ru.cyvatix.api.buy.BuyApi
import ru.cyvatix.api.currencies.CurrenciesService
import ru.cyvatix.api.history.HistoryService
import ru.cyvatix.api.bestprices.BestPricesService
import ru.cyvatix.api.JwtHeaderInterceptor
import ru.cyvatix.api.authorization.AuthService
import ru.cyvatix.api.profile.ProfileService
import ru.cyvatix.repositories.profile.ProfileStorage
import ru.cyvatix.api.min_prices.MinPricesService
import ru.cyvatix.api.mobile_intelligence.MobileIntelligenceApi
import ru.cyvatix.api.mobileinfo.MobileInfoApi
import ru.cyvatix.api.mobiletracking.MobileTrackingApi
import ru.cyvatix.api.mobiletracking.MobileTrackingService
import ru.cyvatix.api.places.PlacesService
import ru.cyvatix.api.price_map.PriceMapService
import ru.cyvatix.api.regula.RegulaService
import ru.cyvatix.api.subscriptions.SubscriptionsService
import ru.cyvatix.core.http.AsOkHttpClient
import ru.cyvatix.core.search.SearchService
import ru.cyvatix.core.search.search_data.SearchDataGsonConverterFactory
import ru.cyvatix.core.search.search_id_data.SearchIdDataGsonConverterFactory
import ru.cyvatix.core.identification.UserIdentificationPrefs
import ru.cyvatix.core.locale.RegionProvider
import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository
import ru.cyvatix.otto_events.profile.UnauthorizedEvent
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.statistics.AsAppStatistics
import ru.cyvatix.statistics.event.AsStatisticsEvent
import ru.cyvatix.utils.AppBuildInfo
import timber.log.Timber

/**
 * The flight app's HTTP stack. The plain Interceptor bindings are told apart by @Named.
 */
@Module
class NetworkModule {

    /**
     * One builder for the app's lifetime, shared by every request that passes through the
     * device-info interceptor.
     */
    @Provides
    @Singleton
    fun provideClientDeviceInfoHeaderBuilder(
        application: Application,
        appBuildInfo: AppBuildInfo,
        regionProvider: RegionProvider,
        userIdentificationPrefs: UserIdentificationPrefs
    ): ClientDeviceInfoHeaderBuilder = ClientDeviceInfoHeaderBuilder(
        clientDeviceInfoParams = AsClientDeviceInfoParams(
            application = application,
            appBuildInfo = appBuildInfo,
            regionProvider = regionProvider,
            userIdentificationPrefs = userIdentificationPrefs
        )
    )

    /**
     * A request that already carries the header (with its own source) keeps it.
     */
    @Provides
    @Singleton
    @Named(CLIENT_DEVICE_INFO_INTERCEPTOR)
    fun provideClientDeviceInfoHeaderInterceptor(
        clientDeviceInfoHeaderBuilder: ClientDeviceInfoHeaderBuilder
    ): Interceptor = Interceptor { chain ->
        val request = chain.request()
        // Only presence is checked: whatever value the caller set goes out unchanged.
        if (request.header(ClientDeviceInfoHeaderBuilder.HEADER_NAME) != null) {
            chain.proceed(request)
        } else {
            // build(null) runs once for every request that lacks the header; nothing is cached
            // between requests.
            chain.proceed(
                request.newBuilder()
                    .header(ClientDeviceInfoHeaderBuilder.HEADER_NAME, clientDeviceInfoHeaderBuilder.build(null))
                    .build()
            )
        }
    }

    /**
     * A single AsDns serves both as the client's Dns and, through the next binding, as the source
     * of the bypass interceptor, so the two share its state.
     */
    @Provides
    @Singleton
    fun provideAsDns(
        remoteConfigRepository: AsRemoteConfigRepository,
        firebaseTracker: FirebaseTracker,
        userIdentificationPrefs: UserIdentificationPrefs
    ): AsDns = AsDns(remoteConfigRepository, firebaseTracker, userIdentificationPrefs)

    /**
     * Scoped like the AsDns it comes from, so every default builder gets the same interceptor
     * instance.
     */
    @Provides
    @Singleton
    @Named(DNS_BYPASS_INTERCEPTOR)
    fun provideDnsBypassInterceptor(dns: AsDns): Interceptor = dns.bypassInterceptor()

    /**
     * Passes requests through unless Stetho has been initialised.
     */
    @Provides
    @Singleton
    @Named(STETHO_INTERCEPTOR)
    fun provideStethoInterceptor(): Interceptor = StethoInterceptor()

    /**
     * Logs request and response lines and headers to Timber, so only where a tree is planted.
     */
    @Provides
    @Singleton
    @Named(LOGGING_INTERCEPTOR)
    fun provideLoggingInterceptor(): Interceptor {
        val interceptor = HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
            override fun log(message: String) {
                Timber.tag("OkHttp").d(message)
            }
        })
        // HEADERS logs request and response lines with their headers but never bodies. As the last
        // application interceptor of the default builder, it sees the headers the earlier ones
        // added, but not those appended after it, such as the JWT.
        interceptor.level = HttpLoggingInterceptor.Level.HEADERS
        return interceptor
    }

    /**
     * Each failed request, whether the server answered with an error or could not be reached, is
     * reported with the network the device was on.
     */
    @Provides
    @Singleton
    @Named(ERROR_INTERCEPTOR)
    fun provideOkHttpErrorInterceptor(
        asAppStatistics: AsAppStatistics,
        deviceDataProvider: DeviceDataProvider
    ): Interceptor = errorReportingInterceptor(asAppStatistics, deviceDataProvider)

    /**
     * The assisted booking API's failures, reported the same way.
     */
    @Provides
    @Singleton
    @Named(ASSISTED_ERROR_INTERCEPTOR)
    fun provideOkhttpAssistedErrorInterceptor(
        asAppStatistics: AsAppStatistics,
        deviceDataProvider: DeviceDataProvider
    ): Interceptor = errorReportingInterceptor(asAppStatistics, deviceDataProvider)

    /**
     * A 401 answer to a request signed with the stored JWT ends the stored sign-in, and
     * UnauthorizedEvent is posted on the main thread.
     */
    @Provides
    @Singleton
    @Named(UNAUTHORIZED_INTERCEPTOR)
    fun provideUnauthorizedInterceptor(profileStorage: ProfileStorage): Interceptor = Interceptor { chain ->
        val request = chain.request()
        // The request goes out first and the check runs on the answer; an IOException from proceed
        // passes straight through without touching the stored sign-in.
        val response = chain.proceed(request)
        // The token is read after the answer arrives, so the comparison is against the sign-in
        // stored now, not the one at send time.
        val jwt = profileStorage.jwtToken
        // All three must hold. Example: the stored token is abc, the request was sent with Bearer
        // abc, and the answer is 401, so the sign-in is cleared. If the user signed in again
        // meanwhile and the token is now def, Bearer abc no longer matches and the new sign-in
        // survives. A 401 to an unsigned request, or one with no stored token, changes nothing.
        if (response.code() == 401 && jwt != null && request.header("Authorization") == "Bearer $jwt") {
            // Cleared synchronously on the network thread before the event is even scheduled, so a
            // handler of the event finds the storage already cleared.
            profileStorage.clear()
            // scheduleDirect queues the post on the main thread and returns at once, so the
            // interceptor never waits for the bus.
            AndroidSchedulers.mainThread().scheduleDirect { BusProvider.getInstance().post(UnauthorizedEvent()) }
        }
        // The 401 itself is still handed back to the caller unchanged.
        response
    }

    /**
     * Not scoped: each injection gets a fresh builder, so what one service adds to it does not
     * leak into another. SDK builds have no AppsFlyer, so they send no AppsFlyer header.
     */
    @Suppress("LongParameterList")
    @Provides
    fun provideDefaultOkHttpClientBuilder(
        buildInfo: AppBuildInfo,
        @Named(CLIENT_DEVICE_INFO_INTERCEPTOR) clientDeviceInfoInterceptor: Interceptor,
        appsflyerInterceptor: AppsflyerHeaderInterceptor,
        @Named(ERROR_INTERCEPTOR) errorInterceptor: Interceptor,
        @Named(LOGGING_INTERCEPTOR) loggingInterceptor: Interceptor,
        @Named(DNS_BYPASS_INTERCEPTOR) dnsBypassInterceptor: Interceptor,
        @Named(STETHO_INTERCEPTOR) stethoInterceptor: Interceptor,
        dns: AsDns
    ): OkHttpClient.Builder {
        // Application interceptors run in the order added, each wrapping the next: DNS bypass,
        // device info, AppsFlyer, error reporting, logging, then any that a caller appends, such
        // as the signed-in builder. Both timeouts take STANDARD_TIMEOUT as milliseconds; the write
        // timeout keeps OkHttp's default.
        val builder = OkHttpClient.Builder()
            .connectTimeout(AsOkHttpClient.Builder.STANDARD_TIMEOUT.toLong(), TimeUnit.MILLISECONDS)
            .readTimeout(AsOkHttpClient.Builder.STANDARD_TIMEOUT.toLong(), TimeUnit.MILLISECONDS)
            .dns(dns)
            .addInterceptor(dnsBypassInterceptor)
            .addInterceptor(clientDeviceInfoInterceptor)
        // The AppsFlyer interceptor is still injected in SDK builds; it is just not added.
        if (buildInfo.appType != BuildInfo.AppType.SDK) {
            builder.addInterceptor(appsflyerInterceptor)
        }
        // Stetho is a network interceptor, so it sees each request as it goes on the wire, with
        // OkHttp's own headers, once per network hop including redirects.
        return builder
            .addInterceptor(errorInterceptor)
            .addInterceptor(loggingInterceptor)
            .addNetworkInterceptor(stethoInterceptor)
    }

    /**
     * One client built from one fresh builder; services that take the builder instead build
     * separate clients that share neither this client's interceptor list nor its connection pool.
     */
    @Provides
    @Singleton
    fun provideDefaultOkHttpClient(builder: OkHttpClient.Builder): OkHttpClient = builder.build()

    /**
     * The signed-in user's client: the default one with the JWT, and the sign-in's end on a 401.
     */
    @Provides
    @Named(AUTH_OK_HTTP_CLIENT)
    fun provideAuthOkHttpClientBuilder(
        builder: OkHttpClient.Builder,
        jwtHeaderInterceptor: JwtHeaderInterceptor,
        @Named(UNAUTHORIZED_INTERCEPTOR) unauthorizedInterceptor: Interceptor
    ): OkHttpClient.Builder = builder.addInterceptor(jwtHeaderInterceptor).addInterceptor(unauthorizedInterceptor)

    /**
     * Scoped on its own: the signed-in services share this one client, which is distinct from the
     * default singleton even though it starts from the same interceptors.
     */
    @Provides
    @Singleton
    @Named(AUTH_OK_HTTP_CLIENT)
    fun provideAuthOkHttpClient(@Named(AUTH_OK_HTTP_CLIENT) builder: OkHttpClient.Builder): OkHttpClient =
        builder.build()

    /**
     * Built as the app starts, for the hotel part: it follows the shortener's URL when it changes.
     */
    @Provides
    @Singleton
    fun provideUrlShortener(appBuildInfo: AppBuildInfo, client: OkHttpClient): UrlShortener {
        // The URL at build time; the wrapper compares each request against it and swaps in the
        // value shortenerServiceUrl has at request time.
        val builtUrl = appBuildInfo.shortenerServiceUrl
        // Two clients. The service client goes through the default stack, while the one passed as
        // client is bare, with 300 ms read and write limits and redirects off, so a 3xx answer
        // reaches the shortener as is rather than being followed.
        return DefaultUrlShortener(
            shortUrlService = ShortUrlServiceFactory.create(
                okHttpClient = client.followingBaseUrl(builtUrl) { appBuildInfo.shortenerServiceUrl },
                baseUrl = builtUrl
            ),
            client = OkHttpClient.Builder()
                .readTimeout(300, TimeUnit.MILLISECONDS)
                .writeTimeout(300, TimeUnit.MILLISECONDS)
                .followRedirects(false)
                .build()
        )
    }

    /**
     * Uses the singleton default client; the base URL is chosen inside MobileTrackingApi.
     */
    @Provides
    @Singleton
    fun provideMobileTrackingService(okHttpClient: OkHttpClient): MobileTrackingService =
        MobileTrackingApi.getService(okHttpClient)

    /**
     * A fresh default builder gives this service a client of its own. PLACES_BASE_URL is read
     * twice: once now as the URL to match, and again inside the lambda at each request, so
     * reassigning the field later redirects the calls.
     */
    @Provides
    @Singleton
    fun providePlacesService(builder: OkHttpClient.Builder): PlacesService =
        BaseRetrofitBuilder.create(builder.build().followingBaseUrl(PLACES_BASE_URL) { PLACES_BASE_URL })
            .baseUrl(PLACES_BASE_URL)
            .build()
            .create(PlacesService::class.java)

    /**
     * On the flight API, with the signed-in user's client.
     */
    @Provides
    @Singleton
    fun provideHistoryService(hostsConfig: HostsConfig, @Named(AUTH_OK_HTTP_CLIENT) okHttpClient: OkHttpClient): HistoryService =
        BaseRetrofitBuilder.create(okHttpClient)
            .baseUrl(hostsConfig.apiUrl)
            .build()
            .create(HistoryService::class.java)

    /**
     * On the flight API, with the signed-in user's client.
     */
    @Provides
    @Singleton
    fun provideProfileService(hostsConfig: HostsConfig, @Named(AUTH_OK_HTTP_CLIENT) okHttpClient: OkHttpClient): ProfileService =
        BaseRetrofitBuilder.create(okHttpClient)
            .baseUrl(hostsConfig.apiUrl)
            .build()
            .create(ProfileService::class.java)

    /**
     * On the flight API, with the signed-in user's client.
     */
    @Provides
    @Singleton
    fun provideBookingsService(hostsConfig: HostsConfig, @Named(AUTH_OK_HTTP_CLIENT) okHttpClient: OkHttpClient): BookingsService =
        BaseRetrofitBuilder.create(okHttpClient)
            .baseUrl(hostsConfig.apiUrl)
            .build()
            .create(BookingsService::class.java)

    /**
     * On the flight API, with the signed-in user's JWT and the AppsFlyer id; the host forced in
     * the developer settings wins.
     */
    @Provides
    @Singleton
    fun provideBuyService(
        hostsConfig: HostsConfig,
        @Named(LOGGING_INTERCEPTOR) loggingInterceptor: Interceptor,
        @Named(ERROR_INTERCEPTOR) errorInterceptor: Interceptor,
        appsflyerInterceptor: AppsflyerHeaderInterceptor,
        jwtHeaderInterceptor: JwtHeaderInterceptor,
        devSettingsHostInterceptor: DevSettingsHostInterceptor
    ): BuyApi.Service {
        // A bare builder, not the default one: no DNS override, device-info header or Stetho, and
        // OkHttp's default timeouts. The host interceptor comes first, so the JWT, AppsFlyer,
        // error and logging interceptors all see the request it passes on. There is no 401 handler
        // here, so a 401 does not end the stored sign-in.
        val client = OkHttpClient.Builder()
            .addInterceptor(devSettingsHostInterceptor)
            .addInterceptor(jwtHeaderInterceptor)
            .addInterceptor(appsflyerInterceptor)
            .addInterceptor(errorInterceptor)
            .addInterceptor(loggingInterceptor)
            .build()
        // apiUrl is read once, when the service is first made.
        return BaseRetrofitBuilder.create(client)
            .baseUrl(hostsConfig.apiUrl)
            .build()
            .create(BuyApi.Service::class.java)
    }

    /**
     * The default stack without JWT signing, as a client of its own from a fresh builder; the
     * sign-in URL is fixed at build time.
     */
    @Provides
    @Singleton
    fun provideAuthService(builder: OkHttpClient.Builder): AuthService =
        BaseRetrofitBuilder.create(builder.build())
            .baseUrl(AUTH_BASE_URL)
            .build()
            .create(AuthService::class.java)

    /**
     * The default client, so no JWT header, on the flight API host read once from HostsConfig.
     */
    @Provides
    @Singleton
    fun provideCurrenciesService(hostsConfig: HostsConfig, okHttpClient: OkHttpClient): CurrenciesService =
        BaseRetrofitBuilder.create(okHttpClient)
            .baseUrl(hostsConfig.apiUrl)
            .build()
            .create(CurrenciesService::class.java)

    /**
     * Follows BEST_PRICES_BASE_URL like the places service, but wraps the shared default client,
     * so it keeps that client's pool and adds the rewrite as its innermost interceptor.
     */
    @Provides
    @Singleton
    fun provideBestPricesService(okHttpClient: OkHttpClient): BestPricesService =
        BaseRetrofitBuilder.create(okHttpClient.followingBaseUrl(BEST_PRICES_BASE_URL) { BEST_PRICES_BASE_URL })
            .baseUrl(BEST_PRICES_BASE_URL)
            .build()
            .create(BestPricesService::class.java)

    /**
     * A client of its own from a fresh default builder; PRICE_MAP_BASE_URL is read once here, and
     * a later change does not reach this service.
     */
    @Provides
    @Singleton
    fun providePriceMapService(builder: OkHttpClient.Builder): PriceMapService =
        BaseRetrofitBuilder.create(builder.build())
            .baseUrl(PRICE_MAP_BASE_URL)
            .build()
            .create(PriceMapService::class.java)

    /**
     * This and the services below use the shared default client, and each reads its base URL field
     * once, at first injection.
     */
    @Provides
    @Singleton
    fun provideSubscriptionsService(okHttpClient: OkHttpClient): SubscriptionsService =
        BaseRetrofitBuilder.create(okHttpClient)
            .baseUrl(SUBSCRIPTIONS_BASE_URL)
            .build()
            .create(SubscriptionsService::class.java)

    @Provides
    @Singleton
    fun provideMinPricesService(okHttpClient: OkHttpClient): MinPricesService =
        BaseRetrofitBuilder.create(okHttpClient)
            .baseUrl(MIN_PRICES_BASE_URL)
            .build()
            .create(MinPricesService::class.java)

    @Provides
    @Singleton
    fun provideMobileIntelligenceService(okHttpClient: OkHttpClient): MobileIntelligenceApi.Service =
        BaseRetrofitBuilder.create(okHttpClient)
            .baseUrl(MOBILE_INTELLIGENCE_BASE_URL)
            .build()
            .create(MobileIntelligenceApi.Service::class.java)

    @Provides
    @Singleton
    fun provideRegulaService(okHttpClient: OkHttpClient): RegulaService =
        BaseRetrofitBuilder.create(okHttpClient)
            .baseUrl(REGULA_BASE_URL)
            .build()
            .create(RegulaService::class.java)

    @Provides
    @Singleton
    fun provideMobileInfoService(okHttpClient: OkHttpClient): MobileInfoApi.Service =
        BaseRetrofitBuilder.create(okHttpClient)
            .baseUrl(MOBILE_INFO_BASE_URL)
            .build()
            .create(MobileInfoApi.Service::class.java)

    @Provides
    @Singleton
    fun provideAfterBuyService(okHttpClient: OkHttpClient): BuyReviewApi.Service =
        BaseRetrofitBuilder.create(okHttpClient)
            .baseUrl(AFTER_BUY_BASE_URL)
            .build()
            .create(BuyReviewApi.Service::class.java)

    /**
     * A bare client with only the assisted error reporter and the logger: no DNS override and no
     * device-info or AppsFlyer header.
     */
    @Provides
    @Singleton
    fun provideAssistedBookingService(
        @Named(ASSISTED_ERROR_INTERCEPTOR) assistedErrorInterceptor: Interceptor,
        @Named(LOGGING_INTERCEPTOR) loggingInterceptor: Interceptor
    ): AssistedBookingService =
        BaseRetrofitBuilder.create(
            OkHttpClient.Builder().addInterceptor(assistedErrorInterceptor).addInterceptor(loggingInterceptor).build()
        )
            .baseUrl(ASSISTED_BOOKING_BASE_URL)
            .build()
            .create(AssistedBookingService::class.java)

    /**
     * The search API for starting a search. Its converter factory reads every answer as
     * SearchIdData, so the results are polled through the other binding, whose factory reads every
     * answer as SearchData packages.
     */
    @Provides
    @Singleton
    @Named(SEARCH_ID_SERVICE)
    fun provideSearchIdService(okHttpClient: OkHttpClient): SearchService =
        Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(SEARCH_BASE_URL)
            .addConverterFactory(SearchIdDataGsonConverterFactory.create(Gson()))
            .build()
            .create(SearchService::class.java)

    /**
     * Built with Retrofit.Builder directly rather than BaseRetrofitBuilder, so the SearchData
     * converter is the only one registered; each binding gets its own Gson.
     */
    @Provides
    @Singleton
    @Named(SEARCH_DATA_SERVICE)
    fun provideSearchDataService(okHttpClient: OkHttpClient): SearchService =
        Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(SEARCH_BASE_URL)
            .addConverterFactory(SearchDataGsonConverterFactory.create(Gson()))
            .build()
            .create(SearchService::class.java)

    /**
     * The shared body of both error bindings; each call returns a separate instance with the same
     * behaviour.
     */
    private fun errorReportingInterceptor(
        asAppStatistics: AsAppStatistics,
        deviceDataProvider: DeviceDataProvider
    ): Interceptor = Interceptor { chain ->
        val request = chain.request()
        // Host plus encoded path only: scheme, port and query are left out, so requests that
        // differ just in their query are reported under the same url.
        val url = request.url().host() + request.url().encodedPath()
        // Network type and internet availability are read when the failure is reported, not when
        // the request was sent.
        fun report(code: Int?) = asAppStatistics.sendEvent(
            AsStatisticsEvent.NetworkError(url, code, deviceDataProvider.networkType, deviceDataProvider.isInternetAvailable)
        )
        // Only IOException is caught: a timeout or an unreachable host is reported with a null
        // code and rethrown, so the caller still gets the failure; other exceptions pass
        // unreported.
        val response = try {
            chain.proceed(request)
        } catch (e: IOException) {
            report(null)
            throw e
        }
        // isSuccessful covers codes 200 to 299, so a 404 is reported with 404 and a 304 with 304;
        // the response is returned either way with its body unread.
        if (!response.isSuccessful) {
            report(response.code())
        }
        response
    }

    /**
     * Sends each request to the base URL's value at the time of the request, in place of the one
     * the service was built with. The places and best-prices services are built as the app starts,
     * for the home-screen widget, and the URL shortener for the hotel part.
     */
    private fun OkHttpClient.followingBaseUrl(builtUrl: String, baseUrl: () -> String): OkHttpClient =
        newBuilder().addInterceptor { chain ->
            val request = chain.request()
            // The whole URL, query included, so everything after the prefix is kept as is.
            val url = request.url().toString()
            // Rewrites only requests under the built URL, and only once the value differs.
            // Example: built with A/ and now B/, a request to A/v1/p?x=1 goes out as B/v1/p?x=1;
            // while the value is still A/, or for any other host, the request passes untouched.
            if (url.startsWith(builtUrl) && baseUrl() != builtUrl) {
                // As the last interceptor added, the rewrite runs innermost, after the error and
                // logging interceptors, so those record the URL the service was built with.
                chain.proceed(request.newBuilder().url(baseUrl() + url.removePrefix(builtUrl)).build())
            } else {
                chain.proceed(request)
            }
        }.build()

    companion object {
        /**
         * The places API has a host of its own. Mutable so the base URL can be replaced before the
         * service is built; a service already built keeps the old URL, except the places and best
         * prices, which follow it.
         */
        @JvmField
        var PLACES_BASE_URL = "https://places.cyvatix.ru/"

        /**
         * The min prices API, replaceable the same way.
         */
        @JvmField
        var MIN_PRICES_BASE_URL = "https://min-prices.cyvatix.ru/"

        /**
         * The mobile intelligence API (search recommendations), replaceable the same way.
         */
        @JvmField
        var MOBILE_INTELLIGENCE_BASE_URL = "https://mobile-intelligence.cyvatix.ru/"

        /**
         * The best prices API of the home-screen widget, replaceable the same way.
         */
        @JvmField
        var BEST_PRICES_BASE_URL = "https://best-prices.cyvatix.ru/"

        /**
         * The price map API of the explore tab, replaceable the same way.
         */
        @JvmField
        var PRICE_MAP_BASE_URL = "https://price-map.cyvatix.ru/"

        /**
         * The price subscriptions server, replaceable the same way.
         */
        @JvmField
        var SUBSCRIPTIONS_BASE_URL = "https://subscriptions.cyvatix.ru/"

        /**
         * The Regula OCR server that reads passport photos, replaceable the same way.
         */
        @JvmField
        var REGULA_BASE_URL = "https://regula.cyvatix.ru/WebApi/"

        /**
         * The mobile info API (autofill gates), replaceable the same way.
         */
        @JvmField
        var MOBILE_INFO_BASE_URL = "https://mobile-info.cyvatix.ru/"

        /**
         * The flight search API, replaceable the same way.
         */
        @JvmField
        var SEARCH_BASE_URL = "https://search.cyvatix.ru/"

        /**
         * The after-buy review API, replaceable the same way.
         */
        @JvmField
        var AFTER_BUY_BASE_URL = "https://after-buy.cyvatix.ru/"

        /**
         * The assisted (instant) booking API, replaceable the same way.
         */
        @JvmField
        var ASSISTED_BOOKING_BASE_URL = "https://assisted-booking.cyvatix.ru/"

        /**
         * The sign-in API, replaceable the same way.
         */
        @JvmField
        var AUTH_BASE_URL = "https://auth.cyvatix.ru/"

        // Told apart from SEARCH_DATA_SERVICE only by this key, since both bindings have the type
        // SearchService.
        const val SEARCH_ID_SERVICE = "search_id_service"
        const val SEARCH_DATA_SERVICE = "search_data_service"
        const val CLIENT_DEVICE_INFO_INTERCEPTOR = "client_device_info_interceptor"
        const val ERROR_INTERCEPTOR = "error_interceptor"
        const val LOGGING_INTERCEPTOR = "logging_interceptor"
        const val DNS_BYPASS_INTERCEPTOR = "dns_bypass_interceptor"
        const val STETHO_INTERCEPTOR = "stetho_interceptor"
        const val ASSISTED_ERROR_INTERCEPTOR = "assisted_error_interceptor"
        const val UNAUTHORIZED_INTERCEPTOR = "unauthorized_interceptor"
        const val AUTH_OK_HTTP_CLIENT = "auth_ok_http_client"
    }
}
