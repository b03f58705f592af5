/*
 * Binds each navigator implementation to its feature's external navigator type, supplying the four
 * types that FeatureNavigatorApi exposes.
 */
package com.calbelor.dependencies.navigator

import com.calbelor.feature.profile.di.dependencies.ProfileFeatureExternalNavigator
import com.calbelor.ui.screen.hotel.di.dependencies.HotelFeatureExternalNavigator
import com.calbelor.ui.screen.search.navigator.SearchFeatureExternalNavigator
import com.calbelor.ui.screen.searchform.nested.navigator.SearchFormFeatureExternalNavigator
import dagger.Binds
import dagger.Module

@Module
interface FeatureNavigatorModule {

    @Binds
    fun provideSearchFormFeatureNavigator(impl: SearchFormFeatureNavigatorImpl): SearchFormFeatureExternalNavigator

    @Binds
    fun provideSearchFeatureNavigator(impl: SearchFeatureNavigatorImpl): SearchFeatureExternalNavigator

    @Binds
    fun provideProfileFeatureNavigator(impl: ProfileFeatureNavigatorImpl): ProfileFeatureExternalNavigator

    @Binds
    fun provideHotelFeatureNavigator(impl: HotelFeatureNavigatorImpl): HotelFeatureExternalNavigator
}
