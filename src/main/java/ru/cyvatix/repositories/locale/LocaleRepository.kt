/*
 * Reads and changes the app's region on top of the JVM default locale. Region and language queries
 * read Locale.getDefault(). changeRegion saves a region to AppPreferences, then rewrites the
 * default locale and the Application resources' configuration. detectAndApplyRegion is the startup
 * path, and it prefers the saved region over the provider's recommendation.
 */
package ru.cyvatix.repositories.locale

import android.app.Application
import android.content.Context
import android.os.Build
import com.calbelor.utils.kotlin.isRtl
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import ru.cyvatix.core.locale.RegionProvider
import ru.cyvatix.preferences.AppPreferences

@Singleton
class LocaleRepository @Inject constructor(
    private val application: Application,
    private val appPreferences: AppPreferences,
    private val regionProvider: RegionProvider
) {

    fun getCurrentRegion(): String = Locale.getDefault().country

    fun getCurrentLanguage(): String = Locale.getDefault().language

    /**
     * Falls back to the current default locale's country when the provider returns null.
     */
    fun getSystemRegion(): String = regionProvider.systemRegion() ?: getCurrentRegion()

    fun isRegionEquals(region: String): Boolean = getCurrentRegion().equals(region, ignoreCase = true)

    fun isLanguageEquals(language: String): Boolean = getCurrentLanguage().equals(language, ignoreCase = true)

    fun changeRegion(region: String) {
        if (region.isBlank()) return
        appPreferences.appRegion.set(region)
        // Keeps the current language, so after an RTL swap the language stays English: with
        // default ar_EG, changeRegion("SA") builds ar_SA, which is applied as en_SA.
        application.updateLocale(Locale(getCurrentLanguage(), region))
    }

    fun detectAndApplyRegion() {
        val savedRegion = appPreferences.appRegion.get()
        changeRegion(
            if (savedRegion.isBlank()) {
                // A blank recommendation is ignored by changeRegion, which leaves both the locale
                // and the preference unchanged.
                regionProvider.recommendedRegion()
            } else {
                savedRegion
            }
        )
    }

    fun Context.updateLocale(locale: Locale) {
        var finalLocale = locale
        // RTL locales are replaced by English for the same country
        if (locale.isRtl()) {
            finalLocale = Locale("en", locale.country)
        }
        Locale.setDefault(finalLocale)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            resources.configuration.setLocale(finalLocale)
        } else {
            @Suppress("DEPRECATION")
            resources.configuration.locale = finalLocale
        }
        resources.updateConfiguration(resources.configuration, resources.displayMetrics)
    }
}
