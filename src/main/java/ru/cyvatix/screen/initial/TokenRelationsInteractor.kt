/*
 * Tells the mobile tracking service that a freshly generated token belongs with the stored user
 * token. Once the service accepts it, the generated token is saved in shared preferences, so later
 * calls that generate the same token send nothing.
 */
package ru.cyvatix.screen.initial

import android.annotation.SuppressLint
import android.content.SharedPreferences
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.cyvatix.BuildManager
import ru.cyvatix.api.mobiletracking.MobileTrackingService
import ru.cyvatix.api.mobiletracking.params.TokenRelationParams
import ru.cyvatix.core.identification.UserIdentificationPrefs
import timber.log.Timber

class TokenRelationsInteractor @Inject constructor(
    private val mobileTrackingService: MobileTrackingService,
    private val userIdentificationPrefs: UserIdentificationPrefs,
    private val preferences: SharedPreferences
) {

    @SuppressLint("CheckResult")
    fun makeTokenRelations() {
        val token = userIdentificationPrefs.getToken()
        // An absent entry reads as an empty string, so the first run never takes the early return.
        val curInitToken = preferences.getString(CURRENT_TOKEN, "")
        val newInitToken = userIdentificationPrefs.generateToken()

        if (!curInitToken.isNullOrEmpty() && newInitToken == curInitToken) {
            return
        }

        // When the generated token equals the user token, nothing is sent and nothing is stored.
        if (newInitToken != token) {
            mobileTrackingService.makeTokenRelation(
                BuildManager.getApplicationName(),
                TokenRelationParams(token, newInitToken)
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // The token is saved only on success. After a failure the stored value
                        // stays unchanged, so the next call will try the same relation again.
                        preferences.edit().putString(CURRENT_TOKEN, newInitToken).apply()
                    },
                    { Timber.e(it) }
                )
        }
    }

    companion object {

        const val CURRENT_TOKEN = "current_token"
    }
}
