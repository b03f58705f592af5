package ru.cyvatix.api.currencies.entity

/**
 * A currency of the flight API's list: the countries that pay in it, and whether it is one of
 * the currencies offered first.
 */
class CurrencyApiModel(
    val code: String,
    val name: String,
    val countries: List<String>,
    val popular: Boolean
)
