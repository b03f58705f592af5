/*
 * Wraps a Play Services camera update; only this module can create one.
 */
package com.ixdelia.maps

class CameraUpdate internal constructor(internal val original: com.google.android.gms.maps.CameraUpdate)
