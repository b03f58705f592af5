/*
 * Singleton that fetches best-price offers for the widget's origin, caches the response as JSON in
 * one private preferences file and tells home-screen widgets to redraw. fetchBestPrices marks the
 * state as updating and stamps the attempt time. It then either fails at once when offline or
 * subscribes to the price request on an IO thread. Success and error paths both set the shared
 * state field and broadcast an update to BestPricesWidgetProvider. That provider then reads
 * getBestPrices, lastRequestWithError and isUpdating to choose its view. getBestPrices lazily
 * parses the stored JSON and trims it to at most six offers.
 */
package ru.cyvatix.ui.appwidget;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.HttpException;

import ru.cyvatix.analytics.flurry.FlurryCustomEventsSender;
import ru.cyvatix.analytics.flurry.errors.NetworkErrorFlurryEvent;
import ru.cyvatix.analytics.flurry.errors.ServerErrorFlurryEvent;
import ru.cyvatix.api.bestprices.BestPricesService;
import ru.cyvatix.api.bestprices.object.BestPriceItem;
import ru.cyvatix.api.bestprices.params.BestPricesParams;
import ru.cyvatix.di.AppComponent;
import ru.cyvatix.repositories.pricemap.PriceMapFiltersRepository;
import ru.cyvatix.screen.common.repository.PlacesRepository;
import ru.cyvatix.utils.AndroidUtils;
import ru.cyvatix.utils.Log;

@Singleton
public class BestPricesManager {

	public final Application app;

	public final PriceMapFiltersRepository priceMapFiltersRepository;
	public final BestPricesService bestPricesService;
	public final PlacesRepository placesRepository;

	/**
	 * Trimmed offer list; null means not yet parsed or just cleared, so the next getBestPrices
	 * call rebuilds it from preferences.
	 */
	public List<BestPriceItem> bestPrices;

	// 1 - updating, 2 - error, 3 - loaded
	public int state;

	@Inject
	public BestPricesManager(Application app, PriceMapFiltersRepository priceMapFiltersRepository,
							 BestPricesService bestPricesService, PlacesRepository placesRepository) {
		this.app = app;
		this.priceMapFiltersRepository = priceMapFiltersRepository;
		this.bestPricesService = bestPricesService;
		this.placesRepository = placesRepository;
	}

	/**
	 * Clears the need-update flag and stamps the time before the request, so the provider's
	 * twenty-minute staleness check counts from the attempt, not from success; offline it sets the
	 * error state and broadcasts without any request.
	 */
	public void fetchBestPrices(final Context context) {

		state = 1;

		getBestPricesPrefs().edit()
				.putBoolean("PROPERTY_BEST_PRICES_NEED_UPDATE", false)
				.putLong("PROPERTY_BEST_LAST_UPDATE_TIME", System.currentTimeMillis())
				.apply();

		if (!AndroidUtils.isOnline(context)) {
			state = 2;
			updateWidgets(context);
			return;
		}

		loadBestPrices(getOrigin(), context);
	}

	/**
	 * No observeOn is applied, so the callbacks run on whatever thread the upstream emits on, not
	 * the main thread.
	 */
	public final void loadBestPrices(String origin, final Context context) {
		BestPricesParams bestPricesParams = getBestPricesParams(origin);
		// Fire-and-forget subscription; both callbacks end by broadcasting a widget update, so
		// results reach the UI only through that broadcast.
		// The prices are in rubles, shown in the app's currency once the rates are loaded.
		AppComponent.Companion.get().currencyRatesRepository().withRates(bestPricesService.getBestPrices(bestPricesParams.getUrlParams()))
				.subscribeOn(Schedulers.io())
				.subscribe(
						results -> processResults(results, context),
						throwable -> handleError(throwable, context)
				);
	}

	/**
	 * IOException and HttpException are reported as separate network and server analytics events;
	 * any other throwable is only logged, and every path still broadcasts so widgets can show the
	 * error view.
	 */
	public final void handleError(Throwable throwable, Context context) {
		Log.e(BestPricesManager.class.getSimpleName(), throwable.toString());
		state = 2;
		if (throwable instanceof IOException) {
			FlurryCustomEventsSender.sendEvent(new NetworkErrorFlurryEvent("widget_info", "general"));
		} else if (throwable instanceof HttpException) {
			FlurryCustomEventsSender.sendEvent(new ServerErrorFlurryEvent("widget_info", "general"));
		}
		updateWidgets(context);
	}

	/**
	 * A null list leaves the cache and the state as fetchBestPrices left them but still
	 * broadcasts; a non-null list, even empty, replaces the stored JSON and clears the in-memory
	 * list so getBestPrices re-parses and trims it.
	 */
	public final void processResults(List<BestPriceItem> results, Context context) {
		if (results != null) {
			saveRawQuotesInPrefs(new Gson().toJson(results));
			bestPrices = null;
			state = 3;
		}
		updateWidgets(context);
	}

	public String getDefaultOriginIata() {
		return getBestPricesPrefs().getString("DEFAULT_CITY", "MOW");
	}

	/**
	 * Start date is today in the device's default time zone as yyyy-MM-dd; trip class 0, quantity
	 * 100 and the direct-only setting complete the request.
	 */
	public final BestPricesParams getBestPricesParams(String origin) {
		BestPricesParams params = new BestPricesParams();
		params.setOrigin(origin);

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String time = sdf.format(Calendar.getInstance().getTime());
		params.setBeginningDate(time);

		params.setTripClass(0);
		params.setDirect(isDirect());
		params.setShowToAffiliates(false);
		params.setQuantity(100);

		return params;
	}

	public final void saveRawQuotesInPrefs(String encodedQuotes) {
		getBestPricesPrefs().edit().putString("PROPERTY_BEST_PRICES_RESPONSE", encodedQuotes).apply();
	}

	/**
	 * All persisted widget data and settings live in this one private preferences file.
	 */
	public final SharedPreferences getBestPricesPrefs() {
		return app.getSharedPreferences("PREFS_BEST_PRICES", Context.MODE_PRIVATE);
	}

	/**
	 * Returns null when nothing is stored, the string is empty, or the JSON is malformed; a stored
	 * empty array yields an empty list, which the provider shows as no results.
	 */
	public synchronized List<BestPriceItem> getBestPrices() {
		if (bestPrices == null) {
			String response = getBestPricesPrefs().getString("PROPERTY_BEST_PRICES_RESPONSE", null);
			if (response != null && response.length() > 0) {

				Type listType1 = new TypeToken<List<BestPriceItem>>() {
				}.getType();

				try {
					bestPrices = new Gson().fromJson(response, listType1);
				} catch (JsonSyntaxException ex) {
					Log.e(getClass().getSimpleName(), ex);
				}

				if (bestPrices == null) {
					return null;
				}

				// Take up to 3 short-distance and then up to 3 long-distance offers with the best price per km
				sortByPricePerKm(bestPrices);
				List<BestPriceItem> result = new ArrayList<>(6);
				for (BestPriceItem bestPriceItem : bestPrices) {
					if (bestPriceItem.getDistance() < 4500) {
						result.add(bestPriceItem);
					}
					if (result.size() == 3) {
						break;
					}
				}

				// Sizes are checked after each add, so with only 2 offers under 4500 the first
				// loop ends at size 2 and this loop fills up to 4 longer ones; with 3 short ones
				// it adds at most 3.
				for (BestPriceItem bestPriceItem : bestPrices) {
					if (bestPriceItem.getDistance() >= 4500) {
						result.add(bestPriceItem);
					}
					if (result.size() == 6) {
						break;
					}
				}
				// Display order is cheapest first, whatever the price per km was.
				sortByPrice(result);
				this.bestPrices = result;
			}
		}
		return bestPrices;
	}

	public final void sortByPrice(List<BestPriceItem> bestPrices) {
		if (bestPrices == null) {
			return;
		}
		Collections.sort(bestPrices, (best1, best2) -> best1.getPrice() - best2.getPrice());
	}

	public final void sortByPricePerKm(List<BestPriceItem> bestPrices) {

		if (bestPrices == null) {
			return;
		}

		Collections.sort(bestPrices, new Comparator<BestPriceItem>() {

			@Override
			public int compare(BestPriceItem best1, BestPriceItem best2) {
				return getPricePerKm(best1) - getPricePerKm(best2);
			}

			// Integer division, so price 9000 over distance 4000 gives 2 and any price below the
			// distance gives 0; a zero price or distance yields Integer.MAX_VALUE so the item
			// sorts after those with a real ratio.
			public final int getPricePerKm(BestPriceItem best) {
				if (best.getDistance() == 0 || best.getPrice() == 0) {
					return Integer.MAX_VALUE;
				}
				return best.getPrice() / best.getDistance();
			}
		});
	}

	public final void saveOrigin(String origin) {
		priceMapFiltersRepository.saveOrigin(origin);
	}

	/**
	 * The origin is stored through PriceMapFiltersRepository, not this class's preferences, with
	 * getDefaultOriginIata as its fallback.
	 */
	public String getOrigin() {
		return priceMapFiltersRepository.loadOrigin(getDefaultOriginIata());
	}

	public boolean isDirect() {
		return getBestPricesPrefs().getBoolean("PROPERTY_SETTINGS_DIRECT", false);
	}

	public void setDirect(boolean direct) {
		getBestPricesPrefs().edit().putBoolean("PROPERTY_SETTINGS_DIRECT", direct).apply();
	}

	/**
	 * The given code is converted to a city code and becomes the widget's origin; cached prices
	 * are then dropped and a refetch started.
	 */
	public void onDestinationSet(String destination) {
		saveOrigin(placesRepository.getCityCodeForIataSync(destination));
		clearDataAndUpdateWidgets();
	}

	/**
	 * Afterwards getBestPrices returns null until a new response is saved.
	 */
	public void removeBestPricesData() {
		getBestPricesPrefs().edit().remove("PROPERTY_BEST_PRICES_RESPONSE").apply();
		bestPrices = null;
	}

	public void clearDataAndUpdateWidgets() {
		removeBestPricesData();
		app.startService(new Intent(app, BestPricesFetchIntentService.class));
	}

	/**
	 * ACTION_APPWIDGET_UPDATE with this provider's widget ids makes
	 * BestPricesWidgetProvider.onUpdate rebuild every widget.
	 */
	public void updateWidgets(Context context) {
		int[] widgetIds = getAppWidgetIds(context);
		Intent intent = new Intent(context, BestPricesWidgetProvider.class);
		intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
		intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds);
		context.sendBroadcast(intent);
	}

	public final int[] getAppWidgetIds(Context context) {
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
		ComponentName widget = new ComponentName(context, BestPricesWidgetProvider.class);
		return appWidgetManager.getAppWidgetIds(widget);
	}

	/**
	 * Defaults to true, so the first list load after install triggers a fetch.
	 */
	public boolean needToUpdate() {
		return getBestPricesPrefs().getBoolean("PROPERTY_BEST_PRICES_NEED_UPDATE", true);
	}

	public void setNeedToUpdate(boolean needToUpdate) {
		getBestPricesPrefs()
				.edit()
				.putBoolean("PROPERTY_BEST_PRICES_NEED_UPDATE", needToUpdate)
				.apply();
	}

	/**
	 * False whenever any list is cached, so a failed refresh over older data keeps showing those
	 * results.
	 */
	public boolean lastRequestWithError() {
		return getBestPrices() == null && state == 2;
	}

	public boolean isUpdating() {
		return state == 1;
	}

	/**
	 * Only moves into the updating state; false is ignored because the fetch callbacks set the
	 * error and loaded states.
	 */
	public void setUpdating(boolean updating) {
		if (updating) {
			state = 1;
		}
	}

	/**
	 * Epoch milliseconds of the last attempt, 0 if none, so the first widget update always treats
	 * the data as stale.
	 */
	public long getLastUpdateTime() {
		return getBestPricesPrefs().getLong("PROPERTY_BEST_LAST_UPDATE_TIME", 0);
	}
}
