/*
 * Exposes the two location providers that CoreLocationComponent builds and hands out.
 */
package com.calbelor.core.location

/**
 * The device location for the hotel part: its last known location and the cities nearest to it.
 */
interface CoreLocationApi {
    fun lastKnownLocationProvider(): LastKnownLocationProvider
    fun nearestLocationsProvider(): NearestLocationsProvider
}
