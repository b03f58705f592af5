/*
 * Hosts the booking confirmation screen: a vertical list backed by the adapter, plus a confirm
 * button. The confirm button and the currency dialog's retry are both turned into actions on one
 * relay, which is shared with the adapter's row views. The component supplies both presenter and
 * router and must be set before createPresenter runs, either through create or through a restored
 * snapshot. The router is attached in onViewCreated and detached in onDestroyView, following the
 * view's lifecycle.
 */
package com.calbelor.ui.screen.hotel.confirmation

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calbelor.core.R
import com.calbelor.ui.Dialogs
import com.calbelor.ui.Toasts
import com.calbelor.ui.fragment.BaseMvpFragment
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.utils.MonkeySafeClickListener

class BookingConfirmFragment :
    BaseMvpFragment<BookingConfirmView, BookingConfirmPresenter, BookingConfirmFragment.Snapshot>(),
    BookingConfirmView {

    override val layoutId: Int get() {
        return R.layout.hl_fragment_booking_confirm
    }

    /**
     * Reading this before create or restoreStateFromSnapshot has set it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var component: BookingConfirmComponent

    /**
     * Initialized as a field so the adapter on the next line gets this same instance.
     */
    override val viewActions: PublishRelay<BookingConfirmView.Action> = PublishRelay.create()

    /**
     * Must stay below viewActions: properties initialize in declaration order, so moving this
     * above it would pass null to the adapter.
     */
    private val adapter = BookingConfirmAdapter(viewActions)

    override fun createPresenter(): BookingConfirmPresenter {
        return component.presenter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        component.router().onActivityCreated(activity)

        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            // checkNotNull throws IllegalStateException if the view has no context.
            layoutManager = LinearLayoutManager(checkNotNull(context))
            adapter = this@BookingConfirmFragment.adapter
        }

        requireView().findViewById<Button>(R.id.confirmButton).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                // The confirm tap sends OnConfirm onto the relay; the fragment does not handle it
                // further itself.
                viewActions.accept(BookingConfirmView.Action.OnConfirm)
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        component.router().onActivityDestroyed()
    }

    /**
     * Each call rebuilds every row, because the adapter replaces its whole list.
     */
    override fun bindTo(model: BookingConfirmViewModel) {
        adapter.bind(model)
    }

    override fun showChangeCurrencyDialog() {
        // When the fragment is not attached to an activity, no dialog is shown. The dialog's
        // callback emits OnRetrySearchClick.
        activity?.let {
            Dialogs.showCurrencyChangedRestartSearchDialog(it) {
                viewActions.accept(BookingConfirmView.Action.OnRetrySearchClick)
            }
        }
    }

    override fun showNetworkError() {
        // Does nothing while there is no context.
        context?.let {
            Toasts.showNetworkError(it)
        }
    }

    override fun takeSnapshot(): Snapshot {
        // The snapshot carries the component, so a recreated fragment reuses it instead of needing
        // create again.
        return Snapshot(component)
    }

    override fun restoreStateFromSnapshot(snapshot: Snapshot) {
        component = snapshot.component
    }

    class Snapshot(val component: BookingConfirmComponent)

    companion object {

        fun create(component: BookingConfirmComponent): BookingConfirmFragment {
            return BookingConfirmFragment().apply {
                this.component = component
            }
        }
    }
}
