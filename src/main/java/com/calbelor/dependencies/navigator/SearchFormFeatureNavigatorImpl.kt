/*
 * Serves as the search form's external navigator by forwarding every LocationPickerScreenNavigator
 * call to the injected navigator; a singleton-scoped component keeps one instance.
 */
package com.calbelor.dependencies.navigator

import com.calbelor.navigator.LocationPickerScreenNavigator
import com.calbelor.ui.screen.searchform.nested.navigator.SearchFormFeatureExternalNavigator
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SearchFormFeatureNavigatorImpl @Inject constructor(
    locationPickerScreenNavigator: LocationPickerScreenNavigator
) : SearchFormFeatureExternalNavigator, LocationPickerScreenNavigator by locationPickerScreenNavigator
