package com.ixdelia.utils.kotlin

/**
 * The largest value below [value], null when there is none.
 */
fun List<Double>.maxSmallerThan(value: Double): Double? = filter { it < value }.maxOrNull()

/**
 * The smallest value above [value], null when there is none.
 */
fun List<Double>.minBiggerThan(value: Double): Double? = filter { it > value }.minOrNull()
