/*
 * Contract for the gallery screen: it shows ordered photo sections and exposes user actions as a
 * stream.
 */
package com.calbelor.ui.screen.hotel.gallery

import com.ixdelia.mvp.MvpView
import io.reactivex.Observable

interface GalleryView : MvpView {

	/**
	 * Sections in order: each title with its photo ids.
	 */
	fun bindTo(model: List<Pair<String, List<Long>>>)

	fun observeViewActions(): Observable<GalleryViewAction>
}
