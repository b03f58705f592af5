/*
 * Every read first runs updateFaq, so whichever read comes first seeds the table from the bundled
 * JSON, and later reads find rows and skip the asset. Categories and questions are read from the
 * faq DAO inside Single.fromCallable, so the queries run on whatever scheduler subscribes. The
 * clipboard helper stands apart and reaches the clipboard service through the device data
 * provider's app.
 */
package ru.cyvatix.screen.faq

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import ru.cyvatix.db.CyvatixDbManager
import ru.cyvatix.db.faq.FaqCategoryItem
import ru.cyvatix.db.faq.FaqDbModel
import ru.cyvatix.source.DeviceDataProvider

/**
 * The FAQ as the faq table holds it. The table is filled from the FAQ shipped with the app
 * (assets/faq.json) on first use.
 */
class FaqInteractor @Inject constructor(
    private val deviceDataProvider: DeviceDataProvider,
    private val dbManager: CyvatixDbManager
) {

    /**
     * Fills the faq table from the shipped FAQ while the table is empty.
     */
    fun updateFaq(): Completable = Completable.fromAction {
        val dao = dbManager.faqDatabase
        // A non-empty table is left untouched, so changes to the asset reach the table only while
        // the table is empty.
        if (dao.all.isEmpty()) {
            val json = deviceDataProvider.assets.open(FAQ_ASSET).bufferedReader().use { it.readText() }
            // The TypeToken keeps the List element type at run time, so Gson builds FaqDbModel
            // rows rather than generic maps.
            val rows: List<FaqDbModel> = Gson().fromJson(json, object : TypeToken<List<FaqDbModel>>() {}.type)
            dao.addAll(rows)
        }
    }

    fun getCategories(): Single<List<FaqCategoryItem>> =
        updateFaq().andThen(Single.fromCallable { dbManager.faqDatabase.getCategories() })

    fun getQuestionsForCategory(category: String): Single<List<FaqDbModel>> =
        updateFaq().andThen(Single.fromCallable { dbManager.faqDatabase.getQuestionsForCategory(category) })

    /**
     * Puts the user's identification token on the clipboard, for support to find the user by.
     */
    fun copyTokenToClipboard() {
        val clipboard = deviceDataProvider.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(TOKEN_LABEL, deviceDataProvider.token))
    }

    private companion object {
        const val FAQ_ASSET = "faq.json"
        const val TOKEN_LABEL = "token"
    }
}
