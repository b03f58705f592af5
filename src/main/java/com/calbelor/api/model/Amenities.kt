package com.calbelor.api.model

/**
 * The hotel's amenities, stored as JSON on a favorite hotel.
 */
class Amenities
