package com.ixdelia.maps

/**
 * Thin wrapper over the map's Play Services UiSettings.
 */
class UiSettings(internal val original: com.google.android.gms.maps.UiSettings)
