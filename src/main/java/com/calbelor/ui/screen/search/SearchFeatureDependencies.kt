/*
 * Handed to SearchFragment.create and kept by the fragment across recreation; deviceInfo,
 * developerPreferences and stringProvider are passed on to the gates presenter.
 */
package com.calbelor.ui.screen.search

import com.calbelor.core.developer.preferences.DeveloperPreferences
import com.calbelor.core.search.progress.SearchProgressBarInteractor
import com.calbelor.sdk.SearchRepository
import com.ixdelia.utils.DeviceInfo
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.rx.RxSchedulers

/**
 * What the hotel search screen takes from the app: the search, its progress, and what the gates
 * list needs.
 */
interface SearchFeatureDependencies {
    /**
     * The fragment starts searches on this repository and reads its searchStream, so it must be
     * the one that holds the current search.
     */
    fun searchRepository(): SearchRepository
    fun searchProgressBarInteractor(): SearchProgressBarInteractor
    fun deviceInfo(): DeviceInfo
    fun developerPreferences(): DeveloperPreferences
    fun stringProvider(): StringProvider
    fun rxSchedulers(): RxSchedulers
}
