/*
 * The inflated layout gives a list, fed by setPassengersData through PassengersBottomSheetAdapter,
 * and two buttons. The adapter keeps which rows are ticked, and both buttons hand their result to
 * the one callback set by setCallback.
 */
package ru.cyvatix.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.cyvatix.base.R
import ru.cyvatix.db.objects.PersonalInfo
import ru.cyvatix.screen.purchase_browser.passengers.PassengersBottomSheetAdapter

/**
 * The saved passengers to tick, with "Done" to take the ticked ones and a button to add a document.
 */
class PassengersBottomSheetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    interface PassengersCallback {
        fun onDocumentsSelected(passengers: List<PersonalInfo>)

        fun onCreateDocumentClicked()
    }

    private val adapter = PassengersBottomSheetAdapter()

    /**
     * Null until setCallback runs, so taps before that do nothing.
     */
    private var callback: PassengersCallback? = null

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.view_passengers_bottom_sheet, this, true)
        findViewById<RecyclerView>(R.id.passengersList).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@PassengersBottomSheetView.adapter
        }
        findViewById<android.view.View>(R.id.btnPassengersDone).setOnClickListener {
            // A list taken at the tap, so ticking rows afterwards does not change what the
            // callback received.
            callback?.onDocumentsSelected(adapter.selectedPassengers.toList())
        }
        findViewById<android.view.View>(R.id.btnAddDocument).setOnClickListener {
            callback?.onCreateDocumentClicked()
        }
    }

    fun setCallback(callback: PassengersCallback) {
        this.callback = callback
    }

    fun setPassengersData(items: List<PersonalInfo>) {
        adapter.setPassengers(items)
        // Every row is rebound once the adapter holds the new list.
        adapter.notifyDataSetChanged()
    }
}
