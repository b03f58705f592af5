package ru.cyvatix.api.assistedbooking.kiwi

/**
 * Kiwi's booking API for assisted booking. Nothing built calls its endpoints yet.
 */
interface KiwiService
