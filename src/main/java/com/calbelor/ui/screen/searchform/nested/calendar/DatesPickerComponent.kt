/*
 * Dagger subcomponent for one dates picker, exposing its router, presenter and picker type; the
 * type enters only through the builder's module.
 */
package com.calbelor.ui.screen.searchform.nested.calendar

import com.calbelor.ui.screen.searchform.nested.SearchFormRouter
import dagger.Module
import dagger.Provides
import dagger.Subcomponent

@Subcomponent(modules = [DatesPickerComponent.DatesPickerModule::class])
interface DatesPickerComponent {

    fun router(): SearchFormRouter
    fun presenter(): DatesPickerPresenter
    fun type(): DatesPickerType

    @Subcomponent.Builder
    interface Builder {
        fun typeModule(module: DatesPickerModule): Builder
        fun build(): DatesPickerComponent
    }

    /**
     * Has no no-argument constructor, so typeModule must be called before build or the generated
     * builder fails.
     */
    @Module
    class DatesPickerModule(val type: DatesPickerType) {
        @Provides
        fun provideType(): DatesPickerType = type
    }
}
