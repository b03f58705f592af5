/*
 * Links to resolve arrive on dataStream. showLocationDetermining is given true to show its
 * indicator and false to hide it.
 */
package com.calbelor.deeplink

import android.net.Uri
import com.ixdelia.mvp.MvpView
import io.reactivex.Observable

/**
 * Where hotel links come in, and what the user sees while one is resolved or when it fails.
 */
interface DeeplinkResolverView : MvpView {

    val dataStream: Observable<Uri>

    fun showLocationDetermining(show: Boolean)

    fun showDeeplinkResolveError()
}
