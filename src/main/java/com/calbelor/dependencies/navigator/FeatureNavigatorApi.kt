/*
 * Exposes the external navigators for the search form, search, profile and hotel features, so
 * another component can depend on this interface to obtain them. Their implementations are bound
 * in FeatureNavigatorModule.
 */
package com.calbelor.dependencies.navigator

import com.calbelor.feature.profile.di.dependencies.ProfileFeatureExternalNavigator
import com.calbelor.ui.screen.hotel.di.dependencies.HotelFeatureExternalNavigator
import com.calbelor.ui.screen.search.navigator.SearchFeatureExternalNavigator
import com.calbelor.ui.screen.searchform.nested.navigator.SearchFormFeatureExternalNavigator

interface FeatureNavigatorApi {
    fun searchFormFeatureNavigator(): SearchFormFeatureExternalNavigator

    fun searchFeatureNavigator(): SearchFeatureExternalNavigator

    fun profileFeatureNavigator(): ProfileFeatureExternalNavigator

    fun hotelFeatureNavigator(): HotelFeatureExternalNavigator
}
