package com.calbelor.api.model

/**
 * One amenity of a hotel's short list.
 */
class AmenityShort
