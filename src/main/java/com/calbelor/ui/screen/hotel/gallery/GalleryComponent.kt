/*
 * Builds the gallery screen's graph from the hotel screen's component, the utilities API and the
 * data the gallery was opened with.
 */
package com.calbelor.ui.screen.hotel.gallery

import com.calbelor.di.scope.ScreenScope
import com.calbelor.ui.screen.hotel.di.HotelComponent
import com.calbelor.utils.di.CoreUtilsApi
import com.calbelor.utils.di.CoreUtilsComponent
import dagger.Component
import dagger.Module
import dagger.Provides

/**
 * The gallery over the hotel screen's graph, whose hotel data it shows.
 */
@ScreenScope
@Component(
	dependencies = [HotelComponent::class, CoreUtilsApi::class],
	modules = [GalleryComponent.InitialDataModule::class]
)
interface GalleryComponent {

	fun presenter(): GalleryPresenter

	@Module
	class InitialDataModule(private val initialData: GalleryInitialData) {

		@Provides
		fun initialData(): GalleryInitialData = initialData
	}

	companion object {
		/**
		 * The caller passes the live hotel component, so the gallery reads offers from that
		 * screen's repository.
		 */
		fun create(hotelComponent: HotelComponent, initialData: GalleryInitialData): GalleryComponent =
			DaggerGalleryComponent.builder()
				.hotelComponent(hotelComponent)
				.coreUtilsApi(CoreUtilsComponent.get())
				.initialDataModule(InitialDataModule(initialData))
				.build()
	}
}
