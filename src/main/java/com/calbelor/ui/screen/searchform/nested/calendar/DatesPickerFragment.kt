/*
 * Turns taps on a scrolling list of days into DatesModel values published on a relay, which is
 * read through selectedDatesObservable. bindTo takes the current dates into checkIn, checkOut and
 * minDate, and onDayClicked reads those same fields and the component's type to decide what to
 * emit. Both end by redrawing the list so the adapter repaints the highlighted range. The
 * component must be set through create() or a restored Snapshot before the presenter is made or a
 * day is tapped.
 */
package com.calbelor.ui.screen.searchform.nested.calendar

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calbelor.core.R
import com.calbelor.ui.fragment.BaseMvpFragment
import com.calbelor.ui.screen.searchform.nested.calendar.DatesPickerFragment.Snapshot
import com.calbelor.ui.screen.searchform.nested.calendar.DatesPickerView.DatesModel
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoUnit

/**
 * The days from today on, one a row. FULL takes two taps (check-in, then check-out); CHECK_IN and
 * CHECK_OUT take one. A stay longer than 30 nights is handed on as the invalid model.
 */
class DatesPickerFragment : BaseMvpFragment<DatesPickerView, DatesPickerPresenter, Snapshot>(), DatesPickerView {

    companion object {
        /**
         * The list shows 365 rows starting at firstDay, so row n is firstDay plus n days.
         */
        private const val DAYS_COUNT = 365
        /**
         * A stay is too long when the day count between its ends exceeds this, so 30 nights pass
         * and 31 do not.
         */
        private const val MAX_NIGHTS = 30

        fun create(component: DatesPickerComponent): DatesPickerFragment {
            val fragment = DatesPickerFragment()
            fragment.component = component
            return fragment
        }
    }

    override val layoutId = R.layout.hl_fragment_dates_picker

    private lateinit var component: DatesPickerComponent
    /**
     * A PublishRelay keeps nothing for late subscribers, so a tap made before anyone subscribes is
     * lost.
     */
    private val selections = PublishRelay.create<DatesModel>()
    /**
     * Taken once when the fragment object is made, not on each bind, so row 0 is that day for the
     * fragment's whole life.
     */
    private val firstDay = LocalDate.now()
    private var checkIn: LocalDate? = null
    private var checkOut: LocalDate? = null
    /**
     * Set only by a CheckOut model. In CHECK_OUT mode it is the bound a check-out tap must pass
     * and the start from which nights are counted.
     */
    private var minDate: LocalDate? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = view.findViewById<RecyclerView>(R.id.datesList)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = DaysAdapter()
        super.onViewCreated(view, savedInstanceState)
    }

    override fun selectedDatesObservable(): Observable<DatesModel> = selections

    /**
     * A CheckIn model leaves checkOut as it was and a CheckOut model leaves checkIn, so a partial
     * model overwrites only its own fields.
     */
    override fun bindTo(model: DatesModel) {
        when (model) {
            is DatesModel.Full -> {
                checkIn = model.checkIn
                checkOut = model.checkOut
            }
            is DatesModel.CheckIn -> checkIn = model.checkIn
            is DatesModel.CheckOut -> {
                checkOut = model.checkOut
                minDate = model.minDate
            }
        }
        // The title reads check-out only in CHECK_OUT mode; FULL shows check-in here and switches
        // to check-out after its first tap.
        view?.findViewById<TextView>(R.id.datesTitle)?.setText(
            if (component.type() == DatesPickerType.CHECK_OUT) R.string.hl_dates_pick_check_out else R.string.hl_dates_pick_check_in
        )
        view?.findViewById<RecyclerView>(R.id.datesList)?.adapter?.notifyDataSetChanged()
    }

    private fun onDayClicked(day: LocalDate) {
        when (component.type()) {
            DatesPickerType.CHECK_IN -> selections.accept(DatesModel.CheckIn(day))
            DatesPickerType.CHECK_OUT -> {
                // With minDate on day 0, a tap on day 31 counts 31 nights and emits the invalid
                // model, while a tap on day 30 counts 30 and goes on. With no minDate, neither
                // test rejects the tap.
                if (minDate?.let { ChronoUnit.DAYS.between(it, day) > MAX_NIGHTS } == true) {
                    selections.accept(DatesPickerView.INVALID_DATES_MODEL)
                } else if (minDate?.let { day > it } != false) {
                    selections.accept(DatesModel.CheckOut(day, minDate))
                }
            }
            DatesPickerType.FULL -> {
                val start = checkIn
                // A tap completes the pair only when no check-out is held yet and the day is
                // strictly after check-in.
                if (checkOut == null && start != null && day > start) {
                    // checkOut is stored before the length check, so even a rejected stay stays
                    // highlighted until the next tap.
                    checkOut = day
                    if (ChronoUnit.DAYS.between(start, day) > MAX_NIGHTS) {
                        selections.accept(DatesPickerView.INVALID_DATES_MODEL)
                    } else {
                        selections.accept(DatesModel.Full(start, day))
                    }
                } else {
                    // The first tap (or a tap before check-in) starts a new stay.
                    checkIn = day
                    // Clearing check-out lets the next later tap complete the pair. This branch
                    // also runs when a pair is already held or the tap lands on check-in itself,
                    // and it emits nothing.
                    checkOut = null
                    view?.findViewById<TextView>(R.id.datesTitle)?.setText(R.string.hl_dates_pick_check_out)
                }
            }
        }
        view?.findViewById<RecyclerView>(R.id.datesList)?.adapter?.notifyDataSetChanged()
    }

    override fun createPresenter() = component.presenter()

    override fun takeSnapshot() = Snapshot(component)

    override fun restoreStateFromSnapshot(snapshot: Snapshot) {
        this.component = snapshot.component
    }

    data class Snapshot(val component: DatesPickerComponent)

    private inner class DaysAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private val formatter = DateTimeFormatter.ofPattern("EEE, d MMM yyyy")

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = layoutInflater.inflate(R.layout.hl_item_day, parent, false)
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun getItemCount(): Int = DAYS_COUNT

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val day = firstDay.plusDays(position.toLong())
            val view = holder.itemView as TextView
            val start = checkIn
            val end = checkOut
            // The check-in and check-out rows are selected, plus the days strictly between them
            // once both are set; with only check-in set, that row alone is selected.
            val selected = day == start || day == end || (start != null && end != null && day > start && day < end)
            view.text = day.format(formatter)
            view.isSelected = selected
            view.isActivated = selected
            view.setOnClickListener { onDayClicked(day) }
        }
    }
}
