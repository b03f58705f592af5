/*
 * Keeps a list of autofill gate ids in memory, seeded from SharedPreferences at construction and
 * refreshed from the mobile-info API. updateAutofillGates first asks the service for header data
 * and compares its last-modified time with the time of the last save; only a newer server list is
 * downloaded, persisted by saveAutofillGates and swapped into gates, which hasGate reads.
 */
package ru.cyvatix.repositories.autofill

import android.content.SharedPreferences
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.cyvatix.api.mobileinfo.MobileInfoApi
import ru.cyvatix.api.mobileinfo.model.AutofillGateId
import ru.cyvatix.utils.ApiUtils
import timber.log.Timber

class AutofillRepository
@Inject constructor(
    private val sharedPreferences: SharedPreferences,
    private val mobileInfoService: MobileInfoApi.Service
) {
    var gates: List<AutofillGateId> = emptyList()
        private set

    init {
        // With nothing stored, loadGates yields null and the empty default is kept.
        gates = loadGates() ?: gates
    }

    // Stored form is the ids joined by commas, as written by saveAutofillGates.
    private fun loadGates() = sharedPreferences
        .getString(PREF_AUTOFILL_GATES, null)
        ?.split(",")
        ?.let { gates -> ArrayList<AutofillGateId>(gates.size).apply { gates.forEach { add(AutofillGateId(it)) } } }

    // Matching relies on AutofillGateId equality, one gate built from the raw string.
    fun hasGate(gate: String) = gates.contains(AutofillGateId(gate))

    fun updateAutofillGates() {
        val prevUpdateTime = sharedPreferences.getLong(PREF_AUTOFILL_TIMESTAMP, 0)
        // Before any save the stored time is 0, so any positive header time passes; a header time
        // of 900 against a stored 1000 is filtered out, leaving gates untouched.
        mobileInfoService.getAutofillGateasHead()
            .subscribeOn(Schedulers.io())
            .map { ApiUtils.getHeaderData(it, "yyyy-MM-dd'T'HH:mm:ssZ") }
            .filter { it.lastModifiedTimestamp > prevUpdateTime }
            // The timestamp is stored only with the fetched list, by saveAutofillGates.
            .flatMapSingle { mobileInfoService.getAutofillGates() }
            .doOnSuccess(::saveAutofillGates)
            .subscribe({ gates = it }, { Timber.e(it) })
    }

    private fun saveAutofillGates(gates: List<AutofillGateId>) {
        sharedPreferences.edit()
            .putString(PREF_AUTOFILL_GATES, gates.map { it.id }.joinToString(","))
            .putLong(PREF_AUTOFILL_TIMESTAMP, System.currentTimeMillis())
            .apply()
    }

    companion object {
        const val PREF_AUTOFILL_GATES = "pref_autofill_gates"
        const val PREF_AUTOFILL_TIMESTAMP = "pref_autofill_timestamp"
    }
}
