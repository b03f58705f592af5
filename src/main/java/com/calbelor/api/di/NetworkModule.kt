/*
 * Wires the HTTP stack: each client starts from a fresh builder with timeouts, a shared disk cache
 * and, in debug builds, logging and Stetho. CalbelorApi and AccountApi then add their own
 * interceptors and build Retrofit with one shared Rx call adapter factory and Proto/Gson
 * converters. The default client comes from an untouched builder and also backs the URL
 * shortener's service.
 */
package com.calbelor.api.di

import android.app.Application
import com.facebook.stetho.okhttp3.StethoInterceptor
import com.calbelor.api.AccountApi
import com.calbelor.api.CalbelorApi
import com.calbelor.api.di.provider.AnalyticsIdsProvider
import com.calbelor.api.di.provider.AuthJwtProvider
import com.calbelor.api.error.ApiErrorCallAdapterFactory
import com.calbelor.api.error.NetworkErrorHandler
import com.calbelor.api.interceptor.ForceABInterceptor
import com.calbelor.api.interceptor.CalbelorApiInterceptor
import com.calbelor.api.interceptor.JwtHeaderInterceptor
import com.calbelor.api.utils.HlClientDeviceInfoParams
import com.calbelor.core.developer.preferences.DeveloperPreferences
import com.calbelor.di.qualifier.Host
import com.calbelor.di.qualifier.Token
import com.ixdelia.core.shortener.DefaultUrlShortener
import com.ixdelia.core.shortener.UrlShortener
import com.ixdelia.core.shortener.data.ShortUrlServiceFactory
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.network.ClientDeviceInfoHeaderBuilder
import com.ixdelia.utils.rx.RxSchedulers
import dagger.Module
import dagger.Provides
import java.io.File
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.protobuf.ProtoConverterFactory
import ru.cyvatix.networkmock.MockHostInterceptor
import timber.log.Timber

@Suppress("TooManyFunctions")
@Module
open class NetworkModule(
    private val urlShortener: UrlShortener?
) {

    /**
     * Unscoped, so Dagger calls this for every injection; each client gets its own builder, and
     * interceptors added by provideCalbelorApi and provideAccountApi do not pile up on one shared
     * builder.
     */
    @Provides
    fun provideOkHttpClientBuilder(
        buildInfo: BuildInfo,
        cache: Cache,
        httpLoggingInterceptor: HttpLoggingInterceptor
    ): OkHttpClient.Builder {
        val builder = OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(90, TimeUnit.SECONDS)
            .cache(cache)
        // Logging is an application interceptor added first, so it runs before interceptors that
        // the API providers add later; Stetho becomes the first network interceptor.
        if (buildInfo.debug) {
            builder.addInterceptor(httpLoggingInterceptor)
            builder.addNetworkInterceptor(StethoInterceptor())
        }
        return builder
    }

    @Provides
    @Singleton
    fun provideDefaultOkHttpClient(
        builder: OkHttpClient.Builder
    ): OkHttpClient {
        return builder.build()
    }

    @Provides
    @Singleton
    fun provideHttpCache(application: Application): Cache {
        // Singleton, so the default, CalbelorApi and AccountApi clients all use one cache under
        // cacheDir/http.
        val cacheDir = File(application.cacheDir, "http")
        return Cache(cacheDir, DISK_CACHE_SIZE)
    }

    @Provides
    @Singleton
    fun provideHttpLoggingInterceptor(buildInfo: BuildInfo): HttpLoggingInterceptor {
        val interceptor = HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
            override fun log(message: String) {
                Timber.tag("OkHttp").d(message)
            }
        })
        // Debug builds log request and response headers without bodies, sent to Timber under the
        // OkHttp tag at debug level.
        interceptor.level =
            when {
                buildInfo.debug -> HttpLoggingInterceptor.Level.HEADERS
                else -> HttpLoggingInterceptor.Level.NONE
            }
        return interceptor
    }

    @Provides
    @Singleton
    fun provideCallAdapterFactory(
        schedulers: RxSchedulers,
        errorHandler: NetworkErrorHandler
    ): CallAdapter.Factory {
        // Calls from this adapter are subscribed on the io scheduler by default, so callers need
        // not add subscribeOn for the request itself.
        val factory = RxJava2CallAdapterFactory.createWithScheduler(schedulers.io())
        // The Rx factory is wrapped rather than registered directly, so each Retrofit built here
        // gets its adapters through ApiErrorCallAdapterFactory with the error handler.
        return ApiErrorCallAdapterFactory(factory, errorHandler)
    }

    @Provides
    @Singleton
    fun provideCalbelorApiInterceptor(
        application: Application,
        analyticsIdsProvider: AnalyticsIdsProvider,
        buildInfo: BuildInfo,
        @Token
        token: String,
        @Host
        host: String
    ): CalbelorApiInterceptor {
        // The same token and host are also given to CalbelorApi, so the headers and the API
        // wrapper share the values fixed when the singletons were created.
        return CalbelorApiInterceptor(
            clientDeviceInfoHeaderBuilder = ClientDeviceInfoHeaderBuilder(
                clientDeviceInfoParams = HlClientDeviceInfoParams(
                    application = application,
                    affiliateMarker = buildInfo.affiliateMarker,
                    appType = buildInfo.appType,
                    token = token,
                    host = host,
                    analyticsIdsProvider = analyticsIdsProvider
                )
            )
        )
    }

    @Provides
    @Singleton
    fun provideForceABInterceptor(
        buildInfo: BuildInfo,
        developerPreferences: DeveloperPreferences
    ): ForceABInterceptor {
        return ForceABInterceptor(buildInfo, developerPreferences)
    }

    @Suppress("LongParameterList")
    @Provides
    @Singleton
    open fun provideCalbelorApi(
        buildInfo: BuildInfo,
        clientBuilder: OkHttpClient.Builder,
        callAdapterFactory: CallAdapter.Factory,
        developerPreferences: DeveloperPreferences,
        apiInterceptor: CalbelorApiInterceptor,
        forceABInterceptor: ForceABInterceptor,
        @Token
        token: String,
        @Host
        host: String,
    ): CalbelorApi {
        // apiInterceptor is a network interceptor, so it runs after all application interceptors,
        // including ForceAB and, in debug builds, MockHostInterceptor, which is added last.
        val client = clientBuilder
            .addNetworkInterceptor(apiInterceptor)
            .addInterceptor(forceABInterceptor)
            .apply {
                if (buildInfo.debug) {
                    addInterceptor(MockHostInterceptor())
                }
            }
            .build()
        // The base URL is read once here; since the API is a singleton, a later apiUrl change does
        // not reach it. Proto comes before Gson because Retrofit uses the first converter that
        // accepts a type, and Gson accepts any type.
        val retrofit = Retrofit.Builder()
            .baseUrl(developerPreferences.apiUrl.get())
            .client(client)
            .addCallAdapterFactory(callAdapterFactory)
            .addConverterFactory(ProtoConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        return CalbelorApi(
            retrofit = retrofit,
            appType = buildInfo.appType,
            host = host,
            token = token
        )
    }

    @Provides
    @Singleton
    fun provideJwtHeaderInterceptor(
        authJwtProvider: AuthJwtProvider
    ): JwtHeaderInterceptor {
        return JwtHeaderInterceptor(authJwtProvider)
    }

    /**
     * Unlike provideCalbelorApi, this client never gets ForceABInterceptor or MockHostInterceptor,
     * and its base URL is likewise read once at creation.
     */
    @Provides
    @Singleton
    fun provideAccountApi(
        developerPreferences: DeveloperPreferences,
        clientBuilder: OkHttpClient.Builder,
        callAdapterFactory: CallAdapter.Factory,
        apiInterceptor: CalbelorApiInterceptor,
        jwtHeaderInterceptor: JwtHeaderInterceptor,
    ): AccountApi {
        // Same header interceptor as CalbelorApi, plus the JWT interceptor for account calls.
        val client = clientBuilder
            .addNetworkInterceptor(apiInterceptor)
            .addInterceptor(jwtHeaderInterceptor)
            .build()
        val retrofit = Retrofit.Builder()
            .baseUrl(developerPreferences.apiUrl.get())
            .client(client)
            .addCallAdapterFactory(callAdapterFactory)
            .addConverterFactory(ProtoConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        return AccountApi(retrofit)
    }

    @Provides
    @Singleton
    fun provideUrlShortener(
        buildInfo: BuildInfo,
        defaultOkHttpClient: OkHttpClient
    ): UrlShortener {
        // A constructor-supplied shortener wins; otherwise the service uses the default client,
        // while a second bare client without cache or logging has 300 ms read and write timeouts
        // and returns redirect responses instead of following them.
        return urlShortener ?: DefaultUrlShortener(
            shortUrlService = ShortUrlServiceFactory.create(
                okHttpClient = defaultOkHttpClient,
                baseUrl = buildInfo.shortenerServiceUrl
            ),
            client = OkHttpClient.Builder()
                .readTimeout(300, TimeUnit.MILLISECONDS)
                .writeTimeout(300, TimeUnit.MILLISECONDS)
                .followRedirects(false)
                .build()
        )
    }

    companion object {
        /**
         * 30 × 1024 × 1024 = 31,457,280 bytes, the most the OkHttp cache may hold on disk.
         */
        private const val DISK_CACHE_SIZE = 30L * 1024L * 1024L
    }
}
