/*
 * Provides the deeplink resolver's interactor, view delegate and presenter.
 */
package com.calbelor.deeplink

interface DeeplinkResolverApi {
    fun deeplinkResolverInteractor(): DeeplinkResolverInteractor
    fun deeplinkResolverViewDelegate(): DeeplinkResolverViewDelegate
    fun deeplinkResolverPresenter(): DeeplinkResolverPresenter
}
