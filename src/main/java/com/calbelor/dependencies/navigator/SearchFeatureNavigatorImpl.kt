package com.calbelor.dependencies.navigator

import com.calbelor.ui.screen.search.navigator.SearchFeatureExternalNavigator
import javax.inject.Inject

/**
 * The app's navigator for the hotel search.
 */
class SearchFeatureNavigatorImpl @Inject constructor() : SearchFeatureExternalNavigator
