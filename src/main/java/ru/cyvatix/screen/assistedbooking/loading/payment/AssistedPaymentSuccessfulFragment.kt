/*
 * Shows the payment-success layout and hands its two buttons to an
 * AssistedPaymentSuccessfulPresenter. The presenter is made in onCreate with the gate id that
 * create stored in the arguments. A fresh DaggerAssistedBookingComponent fills it before any view
 * exists, so clicks always find its fields set.
 */
package ru.cyvatix.screen.assistedbooking.loading.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import ru.cyvatix.base.R
import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.screen.assistedbooking.di.DaggerAssistedBookingComponent

/**
 * Says that the booked ticket is paid; the user may report a problem or finish.
 */
class AssistedPaymentSuccessfulFragment : Fragment() {

    private lateinit var presenter: AssistedPaymentSuccessfulPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The gate id is null when the fragment was made without arguments or create was given
        // null.
        presenter = AssistedPaymentSuccessfulPresenter(arguments?.getString(KEY_GATE_ID))
        DaggerAssistedBookingComponent.builder()
            .appComponent(AppComponent.get())
            .fragmentModule(FragmentModule(this))
            .build()
            .inject(presenter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_assisted_payment_successful, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.paymentReportProblem).setOnClickListener { presenter.onReportProblemClicked() }
        view.findViewById<View>(R.id.paymentDone).setOnClickListener { presenter.onDoneClicked() }
    }

    companion object {
        private const val KEY_GATE_ID = "gate_id"

        /**
         * Use this rather than the constructor, so the gate id sits in the arguments bundle and
         * survives fragment recreation.
         */
        fun create(gateId: String?): AssistedPaymentSuccessfulFragment =
            AssistedPaymentSuccessfulFragment().apply { arguments = bundleOf(KEY_GATE_ID to gateId) }
    }
}
