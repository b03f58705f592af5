package ru.cyvatix.api.assistedbooking

/**
 * The assisted (instant, in-app) booking API. Nothing built calls its endpoints yet.
 */
interface AssistedBookingService
