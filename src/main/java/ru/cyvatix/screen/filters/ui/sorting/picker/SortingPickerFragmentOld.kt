/*
 * Shows the sort orders as a vertical list of rows. onCreate builds the component, injects the
 * fragment and takes the component's presenter, which createPresenter then returns. The presenter
 * fills the list through showSortingTypes and receives the taps.
 */
package ru.cyvatix.screen.filters.ui.sorting.picker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import ru.cyvatix.base.R
import ru.cyvatix.sort.SortingType
import ru.cyvatix.ui.fragment.BaseMvpFragment
import ru.cyvatix.utils.Hacks

/**
 * The sorting picker in the modal sheet: one row per order, tagged with its name; the current
 * order is checked, a tap applies an order and closes the sheet.
 */
class SortingPickerFragmentOld : BaseMvpFragment<SortingPickerContract.View, SortingPickerContract.Presenter>(),
    SortingPickerContract.View {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val component = DaggerSortingPickerComponentOld.builder()
            .appComponent(appComponent())
            .build()
        component.inject(this)
        presenter = component.presenter
    }

    /**
     * Returns the presenter assigned in onCreate instead of building one, so onCreate must have
     * run first.
     */
    override fun createPresenter(): SortingPickerContract.Presenter = presenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(requireContext()).apply {
            id = R.id.sortingTypes
            orientation = LinearLayout.VERTICAL
        }

    override fun showSortingTypes(types: List<SortingType>, selected: SortingType) {
        // requireView throws when there is no view, so this may be called only while the
        // LinearLayout from onCreateView exists.
        val list = requireView() as LinearLayout
        // The rows are rebuilt from scratch on every call, so a repeated call leaves no
        // duplicates.
        list.removeAllViews()
        types.forEach { type ->
            val row = layoutInflater.inflate(R.layout.sorting_type_item, list, false) as TextView
            row.setText(type.title)
            row.tag = type.name
            row.isSelected = type == selected
            row.setOnClickListener {
                if (!Hacks.needToPreventDoubleClick()) presenter.sortingTypeSelected(type)
            }
            list.addView(row)
        }
    }
}
