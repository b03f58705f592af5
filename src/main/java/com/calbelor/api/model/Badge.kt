package com.calbelor.api.model

/**
 * A badge shown on a hotel.
 */
class Badge
