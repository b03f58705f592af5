package com.calbelor.api.model

/**
 * A season of a city's climate.
 */
class Season
