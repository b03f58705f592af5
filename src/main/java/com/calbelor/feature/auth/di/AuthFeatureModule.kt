/*
 * Builds the sign-in's AuthApi over a Retrofit instance and creates each network object that the
 * AuthPresenter receives. No provider is scoped, so each call from the component makes a new
 * object. FacebookNetwork gets the permissions it requests, and every other network wraps a
 * StandInSocialAuthClient made with that network's CODE.
 */
package com.calbelor.feature.auth.di

import android.app.Application
import com.calbelor.feature.auth.api.AuthApi
import com.calbelor.feature.auth.api.AuthService
import com.ixdelia.core.socialauth.facebook.FacebookNetwork
import com.ixdelia.core.socialauth.google.GoogleNetwork
import com.ixdelia.core.socialauth.line.LineNetwork
import com.ixdelia.core.socialauth.mailru.MailRuNetwork
import com.ixdelia.core.socialauth.ok.OkNetwork
import com.ixdelia.core.socialauth.standin.StandInSocialAuthClient
import com.ixdelia.core.socialauth.twitter.TwitterNetwork
import com.ixdelia.core.socialauth.vk.VkNetwork
import com.ixdelia.core.socialauth.wechat.WeChatNetwork
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.rx.RxSchedulers
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.create

/**
 * The sign-in's networks and the auth API. The networks other than Facebook sign in through their
 * SDKs, which are the stand-in in stubs/socialauth.
 */
@Module
class AuthFeatureModule {

    @Provides
    fun provideAuthApi(okhttpClient: OkHttpClient, buildInfo: BuildInfo, schedulers: RxSchedulers): AuthApi {
        // The base URL comes from buildInfo.authServiceUrl. The RxJava2 call adapter lets
        // AuthService return Single, and the Gson converter maps LoginRequest and LoginResponse to
        // and from the body. Retrofit rejects a base URL whose path does not end in a slash.
        val retrofit = Retrofit.Builder()
            .baseUrl(buildInfo.authServiceUrl)
            .client(okhttpClient)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        return AuthApi(retrofit.create<AuthService>(), schedulers)
    }

    /**
     * Requests the public_profile and email permissions for sign-in.
     */
    @Provides
    fun provideFacebookNetwork(app: Application, buildInfo: BuildInfo): FacebookNetwork =
        FacebookNetwork(listOf("public_profile", "email"))

    /**
     * This provider and the ones after it build their network from the network's own CODE
     * constant, which is handed to the StandInSocialAuthClient.
     */
    @Provides
    fun provideGoogleNetwork(buildInfo: BuildInfo): GoogleNetwork =
        GoogleNetwork(StandInSocialAuthClient(GoogleNetwork.CODE))

    @Provides
    fun provideLineNetwork(buildInfo: BuildInfo): LineNetwork =
        LineNetwork(StandInSocialAuthClient(LineNetwork.CODE))

    @Provides
    fun provideMailRuNetwork(buildInfo: BuildInfo): MailRuNetwork =
        MailRuNetwork(StandInSocialAuthClient(MailRuNetwork.CODE))

    @Provides
    fun provideOkNetwork(buildInfo: BuildInfo): OkNetwork =
        OkNetwork(StandInSocialAuthClient(OkNetwork.CODE))

    @Provides
    fun provideTwitterNetwork(app: Application, buildInfo: BuildInfo): TwitterNetwork =
        TwitterNetwork(StandInSocialAuthClient(TwitterNetwork.CODE))

    @Provides
    fun provideVkNetwork(app: Application, buildInfo: BuildInfo): VkNetwork =
        VkNetwork(StandInSocialAuthClient(VkNetwork.CODE))

    @Provides
    fun provideWeChatNetwork(buildInfo: BuildInfo): WeChatNetwork =
        WeChatNetwork(StandInSocialAuthClient(WeChatNetwork.CODE))
}
