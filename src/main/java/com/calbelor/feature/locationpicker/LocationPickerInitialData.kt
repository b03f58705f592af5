package com.calbelor.feature.locationpicker

import com.ixdelia.maps.model.LatLng

/**
 * Where the picker's map opens.
 */
data class LocationPickerInitialData(val initialLocation: LatLng)
