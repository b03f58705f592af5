/*
 * Both lookups read Locale.getDefault() on every call, so a locale change shows up at once and
 * nothing is cached.
 */
package ru.cyvatix.core.locale

import java.util.Locale

object LocaleUtil {

    private const val FALLBACK_LANGUAGE = "en"

    /**
     * The current language, as the server takes it; English when the locale has none.
     */
    fun getServerSupportedLocale(): String =
        Locale.getDefault().language.ifBlank { FALLBACK_LANGUAGE }

    /**
     * The language of the places database in the assets: Russian ones ship for Russian, English
     * for every other language.
     */
    fun getDatabaseLanguage(): String =
        if (Locale.getDefault().language == DATABASE_LANGUAGE_RU) DATABASE_LANGUAGE_RU else FALLBACK_LANGUAGE

    /**
     * A const val is inlined at compile time, so declaring it after its use is fine.
     */
    private const val DATABASE_LANGUAGE_RU = "ru"
}
