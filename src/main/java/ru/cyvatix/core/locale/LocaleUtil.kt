package ru.cyvatix.core.locale

import java.util.Locale

object LocaleUtil {

    private const val FALLBACK_LANGUAGE = "en"

    /**
     * The current language, as the server takes it; English when the locale has none.
     */
    fun getServerSupportedLocale(): String =
        Locale.getDefault().language.ifBlank { FALLBACK_LANGUAGE }
}
