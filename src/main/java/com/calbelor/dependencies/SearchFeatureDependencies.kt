/*
 * Builds the search screen's dependency object as an anonymous implementation whose every method
 * asks the matching component's get() for a value, so nothing is stored in the object itself. Each
 * call goes back to its component, and a component must be reachable through get() before any
 * method here runs.
 */
package com.calbelor.dependencies

import com.calbelor.core.developer.di.CoreDeveloperComponent
import com.calbelor.core.developer.preferences.DeveloperPreferences
import com.calbelor.core.search.di.CoreSearchComponent
import com.calbelor.core.search.progress.SearchProgressBarInteractor
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.di.CalbelorSdkComponent
import com.calbelor.ui.screen.search.SearchFeatureDependencies
import com.calbelor.utils.di.CoreUtilsComponent
import com.ixdelia.utils.DeviceInfo
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.rx.RxSchedulers

/**
 * The search screen's dependencies, read from the hotel part's holders made at start.
 */
fun searchFeatureDependencies(): SearchFeatureDependencies = object : SearchFeatureDependencies {
    override fun searchRepository(): SearchRepository = CalbelorSdkComponent.get().searchRepository()
    override fun searchProgressBarInteractor(): SearchProgressBarInteractor =
        CoreSearchComponent.get().searchProgressBarInteractor()
    // Device info, string provider and schedulers come from one utils component, while the
    // repository, progress interactor and developer preferences come from three others.
    override fun deviceInfo(): DeviceInfo = CoreUtilsComponent.get().deviceInfo()
    override fun developerPreferences(): DeveloperPreferences = CoreDeveloperComponent.get().developerPreferences()
    override fun stringProvider(): StringProvider = CoreUtilsComponent.get().stringProvider()
    override fun rxSchedulers(): RxSchedulers = CoreUtilsComponent.get().rxSchedulers()
}
