/*
 * Lets the search form hand a starting LatLng to an outside picker and get one LatLng back through
 * a Single.
 */
package com.calbelor.ui.screen.searchform.nested.navigator

import com.ixdelia.maps.model.LatLng
import io.reactivex.Single

/**
 * The screens outside the search form that it opens.
 */
interface SearchFormFeatureExternalNavigator {
    fun openLocationPicker(initialLocation: LatLng): Single<LatLng>
}
