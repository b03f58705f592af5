/*
 * A point as two doubles; as a data class, it compares by value.
 */
package ru.cyvatix.api.places.entity

data class Coordinates(val latitude: Double, val longitude: Double)
