/*
 * Narrows five app-wide holders down to the six services the distance target card needs, so the
 * card's component depends on this one interface instead of on each holder. create() fetches each
 * holder through its get() and builds a new component around them on every call. Every accessor is
 * non-nullable, so a null returned from a holder fails the null check when the card's graph reads
 * it.
 */
package com.calbelor.ui.screen.search.list.card.distancetarget

import com.calbelor.app.ApplicationApi
import com.calbelor.app.di.ApplicationComponent
import com.calbelor.core.filters.CoreFiltersApi
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.filters.di.CoreFiltersComponent
import com.calbelor.core.profile.CoreProfileApi
import com.calbelor.core.profile.di.CoreProfileComponent
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.sdk.CalbelorSdkApi
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.di.CalbelorSdkComponent
import com.calbelor.utils.DistanceFormatter
import com.calbelor.utils.di.CoreUtilsApi
import com.calbelor.utils.di.CoreUtilsComponent
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.rx.RxSchedulers
import dagger.Component

/**
 * What the distance target card takes from the app's holders.
 */
@Component(
    dependencies = [
        ApplicationApi::class,
        CoreProfileApi::class,
        CoreUtilsApi::class,
        CoreFiltersApi::class,
        CalbelorSdkApi::class
    ]
)
interface DistanceTargetCardDependenciesComponent {

    fun distanceFormatter(): DistanceFormatter

    fun filtersRepository(): FiltersRepository

    fun profilePreferences(): ProfilePreferences

    fun rxSchedulers(): RxSchedulers

    fun searchRepository(): SearchRepository

    fun stringProvider(): StringProvider

    companion object {
        /**
         * All five holders must be set before build(), in any order.
         */
        fun create(): DistanceTargetCardDependenciesComponent = DaggerDistanceTargetCardDependenciesComponent.builder()
            .applicationApi(ApplicationComponent.get())
            .coreProfileApi(CoreProfileComponent.get())
            .coreUtilsApi(CoreUtilsComponent.get())
            .coreFiltersApi(CoreFiltersComponent.get())
            .calbelorSdkApi(CalbelorSdkComponent.get())
            .build()
    }
}
