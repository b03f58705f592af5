/*
 * Settings facade for the widget that reads and changes the direct-only flag and the origin
 * through BestPricesManager. It also resolves the origin code to a place item through
 * PlacesRepository.
 */
package ru.cyvatix.ui.appwidget;

import io.reactivex.Single;

import javax.inject.Inject;

import ru.cyvatix.api.places.entity.PlaceAutocompleteItem;
import ru.cyvatix.screen.common.repository.PlacesRepository;

public class WidgetSettingsRepository {

	public final BestPricesManager bestPricesManager;
	public final PlacesRepository placesRepository;

	@Inject
	public WidgetSettingsRepository(BestPricesManager bestPricesManager, PlacesRepository placesRepository) {
		this.bestPricesManager = bestPricesManager;
		this.placesRepository = placesRepository;
	}

	public boolean getWidgetDirectState() {
		return bestPricesManager.isDirect();
	}

	public void setWidgetDirectState(boolean isSelected) {
		bestPricesManager.setDirect(isSelected);
	}

	public Single<PlaceAutocompleteItem> getWidgetOriginIata() {
		return Single.just(bestPricesManager.getOrigin())
				.flatMap(s -> placesRepository.getCityForIata(s));
	}

	public String getWidgetOrigin() {
		return bestPricesManager.getOrigin();
	}

	/**
	 * Goes through onDestinationSet, which converts to a city code, drops cached prices and starts
	 * a refetch.
	 */
	public void setWidgetOrigin(String originIata) {
		bestPricesManager.onDestinationSet(originIata);
	}
}
