/*
 * Shows one hotel: a header with the card, app bar and favourite button, over a list of segments
 * filled by HotelScreenAdapter. All taps, from the header buttons and from the list, go into one
 * PublishRelay that the presenter reads as screenActions. The fragment must be made with create so
 * that its HotelComponent exists before the presenter is needed. The snapshot then carries that
 * component, and with it the feature scoped presenter, across recreation.
 */
package com.calbelor.ui.screen.hotel.main

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calbelor.api.ImageUrlProvider
import com.calbelor.core.R
import com.calbelor.core.hotel.HotelScreenInitialData
import com.calbelor.ui.fragment.BaseMvpFragment
import com.calbelor.ui.screen.hotel.di.HotelComponent
import com.calbelor.ui.screen.hotel.main.adapter.HotelDividerDecoration
import com.calbelor.ui.screen.hotel.main.adapter.HotelScreenAdapter
import com.calbelor.ui.screen.hotel.main.adapter.HotelScreenOffsetDecoration
import com.calbelor.ui.screen.hotel.main.model.HotelScreenModel
import com.calbelor.ui.screen.hotel.main.segment.appbar.HotelAppBarModel
import com.calbelor.ui.screen.hotel.main.segment.appbar.HotelAppBarView
import com.calbelor.ui.screen.hotel.main.segment.favorite.FavoriteModel
import com.calbelor.ui.screen.hotel.main.segment.hotelcard.HotelCardModel
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.ixdelia.utils.MonkeySafeClickListener
import com.jakewharton.rxrelay2.PublishRelay

/**
 * The hotel screen: the hotel card and app bar in a collapsing header over the list of segments.
 * Its component is made with the fragment and kept in the snapshot.
 */
class HotelFragment :
    BaseMvpFragment<HotelView, HotelPresenter, HotelFragment.Snapshot>(),
    HotelView {

    /**
     * Holds the whole graph, so the restored fragment reuses the same presenter and scoped objects
     * instead of building new ones.
     */
    data class Snapshot(val component: HotelComponent)

    override val layoutId: Int = R.layout.hl_fragment_hotel

    /**
     * PublishRelay delivers only to current subscribers, so taps made before the presenter
     * subscribes are dropped.
     */
    override val screenActions: PublishRelay<Any> = PublishRelay.create()

    private var component: HotelComponent? = null

    /**
     * Set only by createPresenter, so onDestroy touches the presenter only when one was made.
     */
    private var presenterCreated = false

    private lateinit var adapter: HotelScreenAdapter

    /**
     * requireNotNull throws IllegalArgumentException if the fragment was neither made by create
     * nor restored from a snapshot.
     */
    override fun createPresenter(): HotelPresenter =
        requireNotNull(component).hotelPresenter().also { presenterCreated = true }

    override fun takeSnapshot(): Snapshot = Snapshot(requireNotNull(component))

    override fun restoreStateFromSnapshot(snapshot: Snapshot) {
        component = snapshot.component
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The hotel card's photo is a Fresco view.
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(requireContext().applicationContext)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // adapter is lateinit and bindTo reads it, so it must be assigned before the first bindTo
        // call, which would otherwise throw UninitializedPropertyAccessException.
        adapter = HotelScreenAdapter(screenActions)
        view.findViewById<RecyclerView>(R.id.hotelRecyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(HotelScreenOffsetDecoration(resources))
            addItemDecoration(HotelDividerDecoration(context))
            adapter = this@HotelFragment.adapter
        }
        view.findViewById<View>(R.id.hotelFavoriteButton).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                screenActions.accept(HotelView.Actions.OnFavoriteClick)
            }
        })
        view.findViewById<View>(R.id.hotelCardPhoto).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                screenActions.accept(HotelView.Actions.OnPhotoClick)
            }
        })
        view.findViewById<View>(R.id.hotelShareButton).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                screenActions.accept(HotelView.Actions.OnShareClick)
            }
        })
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // On a configuration change the presenter is kept for the recreated fragment; otherwise
        // its destroy is called. A null activity counts as a final destroy, since null != true.
        if (activity?.isChangingConfigurations != true && presenterCreated) {
            presenter.destroy()
        }
    }

    override fun bindTo(model: HotelScreenModel) {
        when (model) {
            is HotelScreenModel.BasicContent -> {
                bindHeader(model.hotelCardModel, model.appBarModel, model.favoriteModel)
                adapter.setData(model)
            }
            is HotelScreenModel.FullContent -> {
                bindHeader(model.hotelCardModel, model.appBarModel, model.favoriteModel)
                adapter.setData(model)
            }
        }
    }

    private fun bindHeader(cardModel: HotelCardModel, appBarModel: HotelAppBarModel, favoriteModel: FavoriteModel) {
        // Returns without binding when the view is gone, so a model arriving after onDestroyView
        // is ignored.
        val root = view ?: return
        // Only a Content card sets the name, stars and photo; any other card kind leaves the
        // header's previous values in place.
        if (cardModel is HotelCardModel.Content) {
            root.findViewById<TextView>(R.id.hotelCardName).text = cardModel.name
            // stars = 4 gives four star characters, and 0 gives empty text.
            root.findViewById<TextView>(R.id.hotelCardStars).text = STAR.repeat(cardModel.stars)
            // An out-of-range photoPosition, say 7 with five ids, yields null, and the previous
            // photo stays.
            cardModel.photoIds.getOrNull(cardModel.photoPosition)?.let { photoId ->
                root.findViewById<SimpleDraweeView>(R.id.hotelCardPhoto)
                    .setImageURI(ImageUrlProvider.hotelImage(photoId, PHOTO_WIDTH, PHOTO_HEIGHT))
            }
        }
        root.findViewById<HotelAppBarView>(R.id.appBar).bindTo(appBarModel)
        root.findViewById<TextView>(R.id.hotelFavoriteButton).apply {
            // The selected state and the label both follow isFavorite, so the button offers
            // removal when the hotel is already a favourite.
            isSelected = favoriteModel.isFavorite
            setText(if (favoriteModel.isFavorite) R.string.hl_hotel_favorite_remove else R.string.hl_hotel_favorite_add)
        }
    }

    companion object {
        private const val STAR = "★"
        private const val PHOTO_WIDTH = 640
        private const val PHOTO_HEIGHT = 480

        /**
         * The component is built here, before the fragment is attached, so createPresenter and
         * takeSnapshot find it.
         */
        fun create(initialData: HotelScreenInitialData): HotelFragment = HotelFragment().apply {
            component = HotelComponent.create(initialData)
        }
    }
}
