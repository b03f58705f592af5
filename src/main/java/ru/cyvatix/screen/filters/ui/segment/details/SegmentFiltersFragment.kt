/*
 * Hosts the filter list for one segment. create() puts the segment index and title into the
 * arguments. onCreate builds the presenter through Dagger, passes it the index and wires it into
 * the adapter as its callback. Each list the presenter sends through setData refills the adapter,
 * and a scroll position saved before recreation is restored once. The instance is retained across
 * configuration changes. The apply button ignores double clicks before calling the presenter.
 */
package ru.cyvatix.screen.filters.ui.segment.details

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.android.synthetic.main.fragment_filters_sublist_picker.*
import ru.cyvatix.base.R
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.screen.filters.ui.FiltersListItem
import ru.cyvatix.ui.fragment.BaseMvpFragment
import ru.cyvatix.utils.Hacks

class SegmentFiltersFragment : BaseMvpFragment<SegmentFiltersContract.View, SegmentFiltersContract.Presenter>(),
  SegmentFiltersContract.View {

  private lateinit var adapter: SegmentFiltersAdapter
  private lateinit var layoutManager: LinearLayoutManager

  /**
   * Holds the saved scroll position until setData runs, so it is applied after rows exist. It is
   * cleared after use, so later list updates do not jump back to the old position.
   */
  private var savedState: Parcelable? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    retainInstance = true

    presenter = DaggerSegmentFiltersComponent.builder()
      .appComponent(appComponent())
      .fragmentModule(FragmentModule(this))
      .build()
      .presenter

    // Must run after the presenter is assigned, because it sets the segment index through the
    // presenter. With no arguments, no index is set and the interactor keeps -1.
    readArgs()

    adapter = SegmentFiltersAdapter(presenter)
    layoutManager = LinearLayoutManager(context)

    savedState = savedInstanceState?.getParcelable(ARG_KEY_SCROLL_STATE)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
    inflater.inflate(R.layout.fragment_filters_sublist_picker, container, false)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    fillTitle()

    rlFiltersList.adapter = adapter
    rlFiltersList.layoutManager = layoutManager
    btnApply.setOnClickListener {
      if (!Hacks.needToPreventDoubleClick()) {
        presenter.applyFiltersClicked()
      }
    }
  }

  override fun createPresenter(): SegmentFiltersContract.Presenter = presenter

  override fun setData(items: List<FiltersListItem>) {
    adapter.setItems(items)

    savedState?.let {
      layoutManager.onRestoreInstanceState(it)
      savedState = null
    }
  }

  /**
   * Saves the current layout state under a key that onCreate reads back. That saved state then
   * waits for the first setData.
   */
  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    outState.putParcelable(ARG_KEY_SCROLL_STATE, layoutManager.onSaveInstanceState())
  }

  private fun readArgs() {
    arguments?.let {
      presenter.segmentIndexSelected(it.getInt(ARG_KEY_SEGMENT_INDEX))
    }
  }

  private fun fillTitle() {
    arguments?.let {
      title = it.getString(ARG_KEY_SEGMENT_TITLE)
    }
  }

  companion object {

    private const val ARG_KEY_SEGMENT_INDEX = "segment_index"
    private const val ARG_KEY_SCROLL_STATE = "scroll_saved_state"
    private const val ARG_KEY_SEGMENT_TITLE = "segment_title"

    fun create(segmentIndex: Int, segmentTitle: String): SegmentFiltersFragment {
      val fragment = SegmentFiltersFragment()
      fragment.arguments = Bundle().apply {
        putInt(ARG_KEY_SEGMENT_INDEX, segmentIndex)
        putString(ARG_KEY_SEGMENT_TITLE, segmentTitle)
      }
      return fragment
    }
  }
}
