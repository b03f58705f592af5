/*
 * Keeps the places database in sync with the server and tells callers which copy to read. initSync
 * must run first, since it builds the lateinit models. startPlacesUpdatingProcess downloads places
 * only when the server's data is newer. While it rewrites the default model, a temp snapshot
 * serves readers. It then switches back and clears the temp copy. The shared useTempDatabase flag
 * chooses the model that getDefaultDb returns, and handleUpdateError resets it.
 */
package ru.cyvatix.screen.common.repository

import android.content.Context

import com.j256.ormlite.android.apptools.OpenHelperManager
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper
import com.ixdelia.utils.kotlin.isNotNullNorEmpty

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Singleton

import ru.cyvatix.api.places.PlacesService
import ru.cyvatix.core.locale.LocaleUtil
import ru.cyvatix.db.exception.DatabaseException
import ru.cyvatix.db.helper.PlacesDBHelper
import ru.cyvatix.db.model.PlacesDatabaseModel
import ru.cyvatix.db.objects.DatabasePlaceData
import ru.cyvatix.db.qualifier.CyvatixDbHelper
import ru.cyvatix.db.qualifier.TmpDbHelper
import ru.cyvatix.preferences.AppPreferences
import ru.cyvatix.utils.ApiUtils

import timber.log.Timber

@Singleton
class PlacesModelsRepository @Inject constructor(
		@CyvatixDbHelper private val customDbHelper: OrmLiteSqliteOpenHelper,
		@TmpDbHelper private val tmpDbHelper: OrmLiteSqliteOpenHelper,
		private val placesService: PlacesService,
		private val preferences: AppPreferences
) {
	/**
	 * When true, getDefaultDb returns tempModel instead of defaultModel.
	 */
	private var useTempDatabase = false
	private lateinit var tempModel: PlacesDatabaseModel

	private lateinit var defaultModel: PlacesDatabaseModel
	lateinit var additionalAirportsModel: PlacesDatabaseModel
		private set

	private var defaultDbHelper: PlacesDBHelper? = null

	/**
	 * If a DatabaseException is caught, the models assigned after the failing step stay
	 * uninitialized.
	 */
	fun initSync(context: Context) {
		if (defaultDbHelper == null) {
			defaultDbHelper = PlacesDBHelper(context, preferences)
		}

		try {
			defaultDbHelper?.installDBFromAssertsIfExpiredOrNotInstalled()
			additionalAirportsModel = PlacesDatabaseModel(customDbHelper)
			defaultModel = PlacesDatabaseModel(defaultDbHelper)
			tempModel = PlacesDatabaseModel(tmpDbHelper)
		} catch (e: DatabaseException) {
			Timber.tag(TAG).e(e, "Something wrong with creating/filling/updating airports db")
		}
	}

	/**
	 * Nulling the helper makes the next initSync create a fresh PlacesDBHelper.
	 */
	fun release() {
		if (defaultDbHelper != null) OpenHelperManager.releaseHelper()
		defaultDbHelper = null
	}

	/**
	 * Return database for places using at this time
	 */
	fun getDefaultDb(): PlacesDatabaseModel = if (useTempDatabase) tempModel else defaultModel

	/**
	 * Load places data from server and rewrite places database with new data
	 */
	fun startPlacesUpdatingProcess(): Completable {
		val prevUpdateTime = preferences.getPlacesDBLastUpdateTime().get()
		val locale = LocaleUtil.getServerSupportedLocale()
		return placesService.getPlacesHead(locale).subscribeOn(Schedulers.io())
				.map { response -> ApiUtils.getHeaderData(response, "yyyy-MM-dd'T'HH:mm:ssZ") }
				.filter { it.lastModifiedTimestamp > prevUpdateTime }
				.doOnSuccess { preferences.getPlacesDBLastUpdateTime().set(it.serverTime) }
				.flatMap { placesService.getPlaces(locale).toMaybe() }
				.filter { it.isNotEmpty() }
				.doOnSuccess {
					// An exception thrown here or in rewriteWith reaches doOnError, so the update
					// time is rolled back.
					rewriteWith(tempModel, defaultModel.getAll())
					useTempDatabase = true
				}
				.delay(500, TimeUnit.MILLISECONDS)
				.doOnSuccess {
					// The invalid flag stays true while the default model is being rewritten.
					preferences.getPlacesDBInvalid().set(true)
					rewriteWith(defaultModel, it.map { it.toDatabasePlaceData() })
					// If the rewrite left the default model empty, the snapshot taken into
					// tempModel is restored.
					if (isDefaultDbBroken()) {
						rewriteWith(defaultModel, tempModel.getAll())
					}
					preferences.getPlacesDBInvalid().set(defaultModel.getAll().isEmpty())
					useTempDatabase = false
				}
				.delay(500, TimeUnit.MILLISECONDS)
				.doOnSuccess {
					tempModel.flush()
					additionalAirportsModel.flush()
				}
				.doOnError { handleUpdateError(prevUpdateTime) }
				.ignoreElement()
	}

	fun handleUpdateError(prevUpdateTime: Long) {
		useTempDatabase = false
		tempModel.flush()
		preferences.getPlacesDBLastUpdateTime().set(prevUpdateTime)
	}

	fun isDefaultDbBroken(): Boolean = defaultModel.getAll().isEmpty()

	/**
	 * The model is flushed only when models passes isNotNullNorEmpty; otherwise the call throws
	 * and the model is left untouched.
	 */
	fun rewriteWith(model: PlacesDatabaseModel, models: List<DatabasePlaceData>) {
		if (models.isNotNullNorEmpty()) {
			model.flush()
			model.addAll(models)
		} else {
			throw RuntimeException("cant put data into database")
		}
	}

	companion object {
		const val TAG = "PlacesModelsRepository"
	}
}
