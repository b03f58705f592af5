package com.calbelor.api.model

/**
 * A hotel's scores for the places around it.
 */
class HotelPoiScores
