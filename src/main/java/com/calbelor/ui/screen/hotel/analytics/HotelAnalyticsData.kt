package com.calbelor.ui.screen.hotel.analytics

/**
 * What the hotel screen's analytics gather; one per hotel screen.
 */
class HotelAnalyticsData
