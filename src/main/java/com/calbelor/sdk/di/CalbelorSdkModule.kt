package com.calbelor.sdk.di

import com.calbelor.api.CalbelorApi
import com.calbelor.sdk.CurrencyRepository
import com.calbelor.sdk.impl.CurrencyRepositoryImpl
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class CalbelorSdkModule {

    @Provides
    @Singleton
    fun provideCurrencyRepository(calbelorApi: CalbelorApi): CurrencyRepository = CurrencyRepositoryImpl(calbelorApi)
}
