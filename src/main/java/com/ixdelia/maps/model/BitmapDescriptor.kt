package com.ixdelia.maps.model

/**
 * Thin wrapper over the Play Services BitmapDescriptor, a marker's icon.
 */
class BitmapDescriptor(internal val original: com.google.android.gms.maps.model.BitmapDescriptor)
