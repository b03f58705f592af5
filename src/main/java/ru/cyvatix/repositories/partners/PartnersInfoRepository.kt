/*
 * Keeps a local partners table filled and refreshed at most about once a day.
 * startUpdatePartnersTask reads the table and seeds it from the bundled partners_info.json when it
 * is empty. If more than a day has passed since the last recorded server update, it downloads
 * partners for the server-supported locale, replaces the table contents and stores the update time
 * in SharedPreferences. Only a successful server write records a timestamp, so a run that only
 * seeds from assets leaves the next run still due for an update.
 */
package ru.cyvatix.repositories.partners

import android.content.SharedPreferences
import android.content.res.AssetManager
import androidx.core.content.edit
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers
import java.sql.SQLException
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import ru.cyvatix.api.mobileinfo.MobileInfoApi
import ru.cyvatix.api.mobileinfo.model.PartnerApiModel
import ru.cyvatix.core.locale.LocaleUtil
import ru.cyvatix.db.CyvatixDbManager
import ru.cyvatix.db.exception.DatabaseException
import ru.cyvatix.db.model.PartnersDatabaseModel
import ru.cyvatix.db.objects.PartnerDbModel
import timber.log.Timber

@Singleton
class PartnersInfoRepository @Inject constructor(
    private val sharedPreferences: SharedPreferences,
    private val mobileInfoService: MobileInfoApi.Service,
    private val assets: AssetManager,
    dbManager: CyvatixDbManager
) {

    private val partnersModel: PartnersDatabaseModel = dbManager.partnersDatabaseModel
    private var disposable: Disposable = Disposables.empty()

    fun getPartnersInfoList(): Single<List<PartnerDbModel>> {
        return Single.fromCallable { partnersModel.getAll() }
    }

    @Throws(SQLException::class, DatabaseException::class)
    fun getPartnerInfoSync(gateId: String): PartnerDbModel? {
        return partnersModel.get(gateId)
    }

    fun startUpdatePartnersTask() {
        // Cancels any previous run so that only one update chain is active at a time.
        if (!disposable.isDisposed) {
            disposable.dispose()
        }

        disposable = getPartnersInfoList()
            .doOnSuccess { if (it.isEmpty()) writePartnersToDatabase(parntersFromAssets()) }
            .filter { needToUpdateDb() }
            .flatMap {
                mobileInfoService.loadPartnersInfo(LocaleUtil.getServerSupportedLocale())
                    .map(::writePartnersToDatabase)
                    .toMaybe()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { isSaved ->
                    if (isSaved) {
                        sharedPreferences.edit {
                            putLong(PARTNERS_UPDATED_TIMESTAMP, System.currentTimeMillis())
                        }
                    }
                },
                { Timber.e(it) }
            )
    }

    fun needToUpdateDb(): Boolean {
        val periodMillis = TimeUnit.DAYS.toMillis(1)
        // True when more than a day has passed since the stored time: saved at T and checked at T
        // plus 25 hours gives T plus 1 hour, which is greater than T.
        return System.currentTimeMillis() - periodMillis > sharedPreferences.getLong(
            PARTNERS_UPDATED_TIMESTAMP,
            DEFAULT_UPDATED_TIMESTAMP
        )
    }

    fun convertToDbModel(apiModel: List<PartnerApiModel>): List<PartnerDbModel> =
        apiModel.map {
            PartnerDbModel(
                null,
                it.id,
                it.label,
                it.phoneNumbers?.joinToString(";"),
                it.emails?.joinToString(";"),
                it.helplink,
                it.workingHours
            )
        }

    fun writePartnersToDatabase(partners: List<PartnerApiModel>): Boolean {
        // An empty list leaves the table untouched. If every entry fails isValid, the table is
        // still flushed and true is returned.
        if (partners.isEmpty()) return false

        try {
            val dbModels = convertToDbModel(partners.filter { it.isValid() })
            // Flush followed by addAll replaces the whole table, and a DatabaseException from
            // either step returns false.
            partnersModel.flush()
            partnersModel.addAll(dbModels)
            return true
        } catch (e: DatabaseException) {
            return false
        }
    }

    fun parntersFromAssets(): List<PartnerApiModel> {
        return assets.open("partners_info.json")
            .bufferedReader()
            .use { it.readText() }
            .let {
                Gson().fromJson(it, object : TypeToken<ArrayList<PartnerApiModel>>() {}.type)
            }
    }

    companion object {
        private const val PARTNERS_UPDATED_TIMESTAMP = "PARTNERS_UPDATED_TIMESTAMP"
        /**
         * Fallback used when no timestamp has been saved yet; needToUpdateDb compares the current
         * time against it.
         */
        private const val DEFAULT_UPDATED_TIMESTAMP = 1435160056000L
    }
}
