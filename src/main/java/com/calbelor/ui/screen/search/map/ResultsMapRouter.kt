/*
 * Keeps the open hotel group as state separate from its fragments, so the group can be rebuilt
 * whenever the host starts again. openHotelGroup stores the group and shows it. onHostStopped
 * removes the fragments but keeps the state, and closeHotelGroup clears both. Every step reads the
 * host's view or child fragment manager, so the fragment must attach before any call can act and
 * detach when its view goes.
 */
package com.calbelor.ui.screen.search.map

import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.calbelor.app.di.ApplicationComponent
import com.calbelor.core.R
import com.calbelor.core.hotel.HotelScreenInitialData
import com.calbelor.core.hotel.HotelSource
import com.calbelor.di.scope.ScreenScope
import com.calbelor.sdk.model.GodHotel
import com.calbelor.ui.screen.hotel.main.HotelFragment
import com.calbelor.ui.screen.search.map.hotelgroup.HotelGroupComponent
import com.calbelor.ui.screen.search.map.hotelgroup.HotelGroupModel
import com.calbelor.ui.screen.search.map.hotelgroup.fragment.bottomsheet.HotelGroupBottomSheetFragment
import com.calbelor.ui.screen.search.map.hotelgroup.fragment.side.HotelGroupSideFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ixdelia.utils.DeviceInfo
import javax.inject.Inject

/**
 * Opens and closes the hotel group over the map: in the bottom sheet on a phone, beside the map
 * on a tablet. Acts only while a map fragment is attached as its host. An open group is taken
 * down while the host is stopped, before the sheet it sits in can go, and shown again on start.
 */
@ScreenScope
class ResultsMapRouter @Inject constructor(
    private val hotelGroupComponentFactory: HotelGroupComponent.Factory,
    private val deviceInfo: DeviceInfo,
) {

    private var host: Fragment? = null

    /**
     * Null when no group is open. It survives stop and start, so showGroup can rebuild the same
     * hotels.
     */
    private var openGroup: HotelGroupModel.InitialData? = null

    fun attach(host: Fragment) {
        this.host = host
    }

    fun detach() {
        host = null
    }

    fun openHotelGroup(hotels: List<GodHotel>) {
        openGroup = HotelGroupModel.InitialData(hotels)
        showGroup()
    }

    fun onHostStarted() {
        showGroup()
    }

    fun onHostStopped() {
        val host = host ?: return
        removeGroup(host)
        // Runs the removal at once rather than later, so the group's fragments are gone before the
        // host carries on stopping.
        host.childFragmentManager.executePendingTransactions()
    }

    private fun showGroup() {
        val host = host ?: return
        val initialData = openGroup ?: return
        // A new component is made for each show, so a group restored on start begins again from
        // its initial data.
        val component = hotelGroupComponentFactory.create(initialData)
        if (deviceInfo.isTablet) {
            host.requireView().findViewById<View>(R.id.hotelGroupSideContainer).isVisible = true
            host.childFragmentManager.beginTransaction()
                .replace(R.id.hotelGroupSideContainer, HotelGroupSideFragment.create(component))
                .commit()
        } else {
            host.childFragmentManager.beginTransaction()
                .replace(R.id.persistent_bottom_sheet_frame, HotelGroupBottomSheetFragment.create(component))
                .commit()
        }
    }

    fun closeHotelGroup() {
        openGroup = null
        val host = host ?: return
        removeGroup(host)
        // Both containers are reset whatever the device, because only one of them was in use.
        host.requireView().findViewById<View>(R.id.hotelGroupSideContainer).isVisible = false
        BottomSheetBehavior.from(host.requireView().findViewById<View>(R.id.persistent_bottom_sheet_frame)).state =
            BottomSheetBehavior.STATE_HIDDEN
    }

    private fun removeGroup(host: Fragment) {
        val fragmentManager = host.childFragmentManager
        val transaction = fragmentManager.beginTransaction()
        listOfNotNull(
            fragmentManager.findFragmentById(R.id.hotelGroupSideContainer),
            fragmentManager.findFragmentById(R.id.persistent_bottom_sheet_frame)
        ).forEach { transaction.remove(it) }
        // commitAllowingStateLoss lets this run from onStop even when the host's state has already
        // been saved.
        transaction.commitAllowingStateLoss()
    }

    fun openHotel(hotel: GodHotel) {
        // The hotel opens as if chosen from the results list, unfiltered and at the first photo.
        val initialData = HotelScreenInitialData(
            hotelId = hotel.hotel.id,
            source = HotelSource.Results.List,
            isFiltered = false,
            photoPosition = 0
        )
        ApplicationComponent.get().appRouter().openScreen(HotelFragment.create(initialData))
    }
}
