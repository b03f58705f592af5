/*
 * Drives a guest picker list in which row 0 sets the adult count, row 1 sets the kid count, and
 * each later row sets one kid's age. Every row callback builds a new GuestsData from the current
 * data, emits it on the relay, then applies it through setData. setData diffs the old and new data
 * by position, so only the rows that changed rebind. setData must run before the list is laid out,
 * because data is lateinit and getItemCount reads it.
 */
package com.calbelor.ui.screen.searchform.nested.guests

import android.content.res.Resources
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.calbelor.core.R
import com.calbelor.sdk.model.params.GuestsData
import com.calbelor.ui.screen.searchform.nested.guests.item.GuestCountItemView
import com.calbelor.ui.screen.searchform.nested.guests.item.GuestViewModel
import com.calbelor.ui.screen.searchform.nested.guests.item.KidAgePickerItemView
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

internal class GuestsDataAdapter(private val resources: Resources) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @Suppress("MemberVisibilityCanBePrivate")
    private companion object {

        const val TYPE_ADULTS = 1
        const val TYPE_KIDS = 2
        const val TYPE_KIDS_AGE = 3
    }

    /**
     * Emits only changes made through row callbacks; data passed to setData from outside is not
     * re-emitted here.
     */
    private val dataRelay = PublishRelay.create<GuestsData>()
    fun observeData(): Observable<GuestsData> = dataRelay
    private lateinit var data: GuestsData
    /**
     * The first setData has no old data to diff against, so it does a full refresh instead.
     */
    private var firstUpdate = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_ADULTS -> object : RecyclerView.ViewHolder(createAdultsView(parent)) {}
            TYPE_KIDS -> object : RecyclerView.ViewHolder(createKidsView(parent)) {}
            TYPE_KIDS_AGE -> object : RecyclerView.ViewHolder(createKidAgeView(parent)) {}
            else -> throw IllegalArgumentException("invalid view type: $viewType")
        }
    }

    private fun createAdultsView(parent: ViewGroup): GuestCountItemView {
        val title = resources.getString(R.string.hl_guests_adults_title)
        val subTitle = resources.getString(R.string.hl_guests_adults_sub_title)
        // Replaces only the adult count and keeps the current kids list.
        return GuestCountItemView.create(parent, title, subTitle) { newCount ->
            val newData = GuestsData(
                adults = newCount,
                kids = data.kids
            )
            dataRelay.accept(newData)
            setData(newData)
        }
    }

    private fun createKidsView(parent: ViewGroup): GuestCountItemView {
        val title = resources.getString(R.string.hl_guests_kid_title)
        val subTitle = resources.getString(R.string.hl_guests_kid_sub_title)
        return GuestCountItemView.create(parent, title, subTitle) { newCount ->
            val kidsData = if (data.kids.size > newCount) {
                data.kids.dropLast(1)
            } else {
                // a newly added kid starts with age 7
                data.kids + 7
            }
            val newData = GuestsData(
                adults = data.adults,
                kids = kidsData
            )
            dataRelay.accept(newData)
            setData(newData)
        }
    }

    private fun createKidAgeView(parent: ViewGroup): KidAgePickerItemView =
        KidAgePickerItemView.create(parent) { id, newAge ->
            val newData = GuestsData(
                adults = data.adults,
                kids = data.kids.toMutableList().apply { set(id, newAge) }
            )
            dataRelay.accept(newData)
            setData(newData)
        }

    /**
     * Two fixed count rows plus one age row per kid, so 2 kids give 4 rows.
     */
    override fun getItemCount(): Int = data.kids.size + 2

    override fun getItemViewType(position: Int): Int =
        when (position) {
            0 -> TYPE_ADULTS
            1 -> TYPE_KIDS
            else -> TYPE_KIDS_AGE
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            TYPE_ADULTS -> {
                val view = holder.itemView as GuestCountItemView
                val model = createAdultCountModel(data.adults)
                view.bindTo(model)
            }
            TYPE_KIDS -> {
                val view = holder.itemView as GuestCountItemView
                val model = createKidsCountModel(data.kids.size)
                view.bindTo(model)
            }
            TYPE_KIDS_AGE -> {
                val view = holder.itemView as KidAgePickerItemView
                // Age rows start after the two count rows, so position 2 maps to kids[0].
                val id = position - 2
                val model = createKidsAgeModel(id, data.kids[id])
                view.bindTo(model)
            }
            else -> throw IllegalArgumentException("invalid view type: ${getItemViewType(position)}")
        }
    }

    fun setData(data: GuestsData) {
        if (firstUpdate) {
            this.data = data
            notifyDataSetChanged()
            firstUpdate = false
            return
        }

        val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int {
                return this@GuestsDataAdapter.data.kids.size + 2
            }

            override fun getNewListSize(): Int {
                return data.kids.size + 2
            }

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // Rows are matched by position, so adding or removing a kid shows up as an insert
                // or removal at the end of the list.
                return oldItemPosition == newItemPosition
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                if (oldItemPosition != newItemPosition) {
                    return false
                }
                val oldData = this@GuestsDataAdapter.data
                return when (getItemViewType(newItemPosition)) {
                    TYPE_ADULTS -> oldData.adults == data.adults
                    // The kids row shows only the count, so ages are not compared here.
                    TYPE_KIDS -> oldData.kids.size == data.kids.size
                    TYPE_KIDS_AGE -> oldData.kids[oldItemPosition - 2] == data.kids[newItemPosition - 2]
                    else -> throw IllegalArgumentException("invalid view type: ${getItemViewType(newItemPosition)}")
                }
            }
        })
        this.data = data
        // The field is already updated, so any rebinding triggered by the dispatch reads the new
        // data.
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Adults get the flags count < 4 and count > 1, so 1 adult yields (1, true, false) and 4
     * adults yield (4, false, true).
     */
    private fun createAdultCountModel(count: Int): GuestViewModel.GuestCount =
        GuestViewModel.GuestCount(count, count < 4, count > 1)

    /**
     * Same upper test as adults, but the lower test is count > 0, so 0 kids yields (0, true,
     * false).
     */
    private fun createKidsCountModel(count: Int): GuestViewModel.GuestCount =
        GuestViewModel.GuestCount(count, count < 4, count > 0)

    /**
     * The count parameter holds the kid's age; an age of 17 yields (id, 17, false, true).
     */
    private fun createKidsAgeModel(id: Int, count: Int): GuestViewModel.KidAge =
        GuestViewModel.KidAge(id, count, count < 17, count > 0)
}
