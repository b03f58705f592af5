package ru.cyvatix.api.assistedbooking.aeroflot

/**
 * Aeroflot's booking API for assisted booking. Nothing built calls its endpoints yet.
 */
interface AeroflotService
