/*
 * Hosts the paid-booking screen for one gate: create() starts the activity with the gate id as an
 * extra, and onCreate reads it back and hands it to AssistedPaymentSuccessfulFragment.
 * Dependencies come from a component built on the app graph.
 */
package ru.cyvatix.screen.assistedbooking

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import com.ixdelia.navigation.AppRouter
import com.ixdelia.navigation.NavigatorHolder
import javax.inject.Inject
import ru.cyvatix.BusProvider
import ru.cyvatix.base.R
import ru.cyvatix.di.AppComponent
import ru.cyvatix.screen.assistedbooking.di.DaggerAssistedBookingActivityComponent
import ru.cyvatix.screen.assistedbooking.loading.payment.AssistedPaymentSuccessfulFragment
import ru.cyvatix.ui.activity.BaseActivity
import ru.cyvatix.utils.AppCrashHandler

/**
 * Assisted (instant, in-app) booking of a ticket at the agency (gate) whose assisted booking the
 * remote config enables. The booking and payment steps are not in the build: the activity shows
 * the paid booking, from where a problem with the purchase can be reported.
 */
class AssistedBookingActivity : BaseActivity() {

    @Inject
    lateinit var appRouter: AppRouter

    @Inject
    lateinit var navigatorHolder: NavigatorHolder

    @Inject
    lateinit var eventBus: BusProvider

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var crashHandler: AppCrashHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, where fragments are restored, so the fields are
        // set by the time restored fragments start.
        DaggerAssistedBookingActivityComponent.builder()
            .appComponent(AppComponent.get())
            .build()
            .inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_assisted_booking)
        // On recreation the fragment manager restores the fragment itself; adding it again would
        // stack a second copy in the container.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.afterBuyContainer, AssistedPaymentSuccessfulFragment.create(intent.getStringExtra(EXTRA_GATE_ID)))
                .commit()
        }
    }

    companion object {
        private const val EXTRA_GATE_ID = "gate_id"

        /**
         * The gate id read in onCreate comes only from here; if the activity is started any other
         * way, the fragment gets null.
         */
        fun create(activity: Activity, gateId: String) {
            activity.startActivity(Intent(activity, AssistedBookingActivity::class.java).putExtra(EXTRA_GATE_ID, gateId))
        }
    }
}
