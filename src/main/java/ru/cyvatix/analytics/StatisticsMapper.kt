/*
 * A sort type's label is its enum constant name in lower case; Locale.ENGLISH keeps that lowering
 * the same on every device locale.
 */
package ru.cyvatix.analytics

import java.util.Locale
import ru.cyvatix.repositories.locale.LocaleRepository
import ru.cyvatix.sort.SortingType

/**
 * Maps the app's values to the labels its analytics events carry.
 */
class StatisticsMapper(private val localeRepository: LocaleRepository) {

    fun sortingLabel(type: SortingType): String = type.name.lowercase(Locale.ENGLISH)
}
