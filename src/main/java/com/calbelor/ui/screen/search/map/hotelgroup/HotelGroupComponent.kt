/*
 * Dagger subcomponent for one opened group. Its factory binds the group's hotels as an instance
 * that the presenter injects.
 */
package com.calbelor.ui.screen.search.map.hotelgroup

import dagger.BindsInstance
import dagger.Subcomponent

/**
 * One opened group, within the results map's component.
 */
@Subcomponent
interface HotelGroupComponent {

    fun presenter(): HotelGroupPresenter

    @Subcomponent.Factory
    interface Factory {
        fun create(@BindsInstance initialData: HotelGroupModel.InitialData): HotelGroupComponent
    }
}
