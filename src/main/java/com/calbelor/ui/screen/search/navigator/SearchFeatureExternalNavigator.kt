package com.calbelor.ui.screen.search.navigator

/**
 * The screens outside the hotel search that it opens.
 */
interface SearchFeatureExternalNavigator
