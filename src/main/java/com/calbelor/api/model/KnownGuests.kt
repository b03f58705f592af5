package com.calbelor.api.model

/**
 * Guests known to have stayed at a hotel.
 */
class KnownGuests
