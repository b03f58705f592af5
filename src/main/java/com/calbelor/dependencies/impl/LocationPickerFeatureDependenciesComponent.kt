/*
 * Builds the location picker's dependency graph from the application API plus two instances bound
 * at build time: the starting data and an emitter for the chosen coordinates.
 */
package com.calbelor.dependencies.impl

import com.calbelor.app.ApplicationApi
import com.calbelor.feature.locationpicker.LocationPickerFeatureDependencies
import com.calbelor.feature.locationpicker.LocationPickerInitialData
import com.ixdelia.maps.model.LatLng
import dagger.BindsInstance
import dagger.Component
import io.reactivex.SingleEmitter

@Component(
    modules = [],
    dependencies = [ApplicationApi::class]
)
interface LocationPickerFeatureDependenciesComponent : LocationPickerFeatureDependencies {

    @Component.Builder
    interface Builder {
        fun applicationApi(api: ApplicationApi): Builder

        @BindsInstance
        fun bindInitialData(initialData: LocationPickerInitialData): Builder

        /**
         * A SingleEmitter delivers a single success or error, so the caller that builds the
         * component gets at most one LatLng back.
         */
        @BindsInstance
        fun bindResultEmitter(resultEmitter: SingleEmitter<LatLng>): Builder

        fun build(): LocationPickerFeatureDependenciesComponent
    }
}
