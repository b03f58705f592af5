/*
 * Draws each home-screen widget: the origin header, click targets that open MainActivity with a
 * launch type, and a list backed by BestPricesViewsService. On each update it flags data older
 * than twenty minutes for refresh, pushes a rebuilt layout per widget, then tells each list to
 * reload, which is where the fetch starts. Which panel shows (list, no results, error with retry,
 * or progress) follows from the shared manager's cached list and state. A preference flag lets the
 * widget-added analytics event go out only once.
 */
package ru.cyvatix.ui.appwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RemoteViews;

import java.util.List;

import org.jetbrains.annotations.Nullable;

import ru.cyvatix.analytics.flurry.FlurryCustomEventsSender;
import ru.cyvatix.analytics.flurry.widget.AddWidgetFlurryEvent;
import ru.cyvatix.api.bestprices.object.BestPriceItem;
import ru.cyvatix.core.R;
import ru.cyvatix.dependencies.CyvatixDependencies;
import ru.cyvatix.di.AppComponent;
import ru.cyvatix.preferences.AppPreferences;
import ru.cyvatix.ui.activity.MainActivity;
import ru.cyvatix.utils.Log;

public class BestPricesWidgetProvider extends AppWidgetProvider {

	/**
	 * Resolved from the app component each time the system creates a receiver instance.
	 */
	public BestPricesManager bestPricesManager = AppComponent.Companion.get().bestPricesManager();

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		Log.d("widget", "onUpdate");

		// Data older than 20 minutes is refreshed
		if (System.currentTimeMillis() - bestPricesManager.getLastUpdateTime() > 20 * 60 * 1000) {
			// Only raises the flag; the fetch runs when the list factory's onDataSetChanged sees
			// it.
			bestPricesManager.setNeedToUpdate(true);
		}

		for (int appWidgetId : appWidgetIds) {
			RemoteViews layout = buildLayout(context, appWidgetId);
			appWidgetManager.updateAppWidget(appWidgetId, layout);
		}

		// Runs after all layouts are pushed, so each list reloads through its adapter.
		for (int appWidgetId : appWidgetIds) {
			AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(appWidgetId, R.id.lv_best_prices);
		}

		AppPreferences preferences = CyvatixDependencies.Companion.get().appPreferences();
		if (!preferences.getWidgetAdded().get()){
			FlurryCustomEventsSender.sendEvent(new AddWidgetFlurryEvent());
			preferences.getWidgetAdded().set(true);
		}
		super.onUpdate(context, appWidgetManager, appWidgetIds);
	}

	/**
	 * A null city name shows the error view and returns before the adapter and click targets are
	 * set; an empty name falls back to the raw origin code.
	 */
	public final RemoteViews buildLayout(Context context, int appWidgetId) {
		RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.best_prices_widget_layout);

		String originCity = getOriginCity();

		if (originCity == null) {
			showErrorView(context, remoteViews);
			return remoteViews;
		}

		if (originCity.isEmpty()) {
			originCity = bestPricesManager.getOrigin();
			if (originCity == null) {
				originCity = "";
			}
		}

		remoteViews.setTextViewText(R.id.tv_origin, originCity);

		// Launch type 1 on the settings icon and 4 on the origin text; all PendingIntents use
		// request code 0, so they stay distinct only through data URIs that embed the extras.
		setIntent(context, remoteViews, R.id.settings, 1);
		setIntent(context, remoteViews, R.id.tv_origin, 4);

		setTemplateIntent(context, remoteViews);
		serRemoteAdapter(context, appWidgetId, remoteViews);

		List<BestPriceItem> bestPrices = bestPricesManager.getBestPrices();

		// An empty cache wins first, error needs no cache at all, and results need a cache with no
		// update running. For example, 4 cached offers in state 1 show progress, while in state 2
		// they show the list.
		if (bestPrices != null && bestPrices.size() == 0) {
			showNoResultsView(context, remoteViews);
		} else if (bestPricesManager.lastRequestWithError()) {
			showErrorView(context, remoteViews);
		} else if (!bestPricesManager.isUpdating() && bestPrices != null) {
			showResultsView(remoteViews);
		} else {
			showUpdatingView(remoteViews);
		}

		return remoteViews;
	}

	/**
	 * The widget id in the data URI makes the intents differ per widget, so the system binds a
	 * separate factory for each.
	 */
	public final void serRemoteAdapter(Context context, int appWidgetId, RemoteViews remoteViews) {
		Intent serviceIntent = new Intent(context, BestPricesViewsService.class);
		serviceIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
		serviceIntent.setData(Uri.parse(serviceIntent.toUri(Intent.URI_INTENT_SCHEME)));
		remoteViews.setRemoteAdapter(R.id.lv_best_prices, serviceIntent);
	}

	public final void showResultsView(RemoteViews remoteViews) {
		remoteViews.setViewVisibility(R.id.lv_best_prices, View.VISIBLE);
		remoteViews.setViewVisibility(R.id.rl_empty, View.GONE);
		remoteViews.setViewVisibility(R.id.tvProgress, View.INVISIBLE);
	}

	public final void showUpdatingView(RemoteViews remoteViews) {
		remoteViews.setViewVisibility(R.id.lv_best_prices, View.INVISIBLE);
		remoteViews.setViewVisibility(R.id.rl_empty, View.INVISIBLE);
		remoteViews.setViewVisibility(R.id.tvProgress, View.VISIBLE);
	}

	public final void showErrorView(Context context, RemoteViews remoteViews) {
		remoteViews.setViewVisibility(R.id.lv_best_prices, View.INVISIBLE);
		remoteViews.setViewVisibility(R.id.rl_empty, View.VISIBLE);
		remoteViews.setTextViewText(R.id.tv_notification, context.getString(R.string.widget_error_notification));
		remoteViews.setTextViewText(R.id.tv_notification_action_btn, context.getString(R.string.widget_error_action_btn));
		remoteViews.setViewVisibility(R.id.tvProgress, View.INVISIBLE);

		// Retry starts BestPricesFetchIntentService, which marks the state updating and refetches.
		Intent serviceIntent = new Intent(context, BestPricesFetchIntentService.class);
		serviceIntent.setData(Uri.parse(serviceIntent.toUri(Intent.URI_INTENT_SCHEME)));
		serviceIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		final PendingIntent pendingIntent = PendingIntent.getService(context, 0, serviceIntent, 0);
		remoteViews.setOnClickPendingIntent(R.id.tv_notification_action_btn, pendingIntent);
	}

	public final void showNoResultsView(Context context, RemoteViews remoteViews) {
		remoteViews.setViewVisibility(R.id.lv_best_prices, View.INVISIBLE);
		remoteViews.setViewVisibility(R.id.rl_empty, View.VISIBLE);
		remoteViews.setTextViewText(R.id.tv_notification, context.getString(R.string.widget_empty_notification));
		remoteViews.setTextViewText(R.id.tv_notification_action_btn, context.getString(R.string.widget_empty_action_btn));
		remoteViews.setViewVisibility(R.id.tvProgress, View.INVISIBLE);
		// The no-results action opens MainActivity with launch type 4, the same as tapping the
		// origin.
		setIntent(context, remoteViews, R.id.tv_notification_action_btn, 4);
	}

	/**
	 * Each row's fill-in intent, carrying launch type 2 and the offer JSON, is merged into this
	 * template when the row is tapped.
	 */
	public final void setTemplateIntent(Context context, RemoteViews remoteViews) {
		Intent clickIntentTemplate = new Intent(context, MainActivity.class);
		clickIntentTemplate.setData(Uri.parse(clickIntentTemplate.toUri(Intent.URI_INTENT_SCHEME)));
		clickIntentTemplate.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		PendingIntent clickPendingIntentTemplate = PendingIntent.
				getActivity(context, 0, clickIntentTemplate, 0);
		remoteViews.setPendingIntentTemplate(R.id.lv_best_prices, clickPendingIntentTemplate);
	}

	/**
	 * With flags 0 an existing matching PendingIntent is reused with its old extras, so the data
	 * URI built from the extras is what separates launch types.
	 */
	public final void setIntent(Context context, RemoteViews remoteViews, int id, int launchType) {
		Intent clickIntent = new Intent(context, MainActivity.class);
		clickIntent.putExtra("KEY_LAUNCH_TYPE", launchType);
		clickIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		clickIntent.setData(Uri.parse(clickIntent.toUri(Intent.URI_INTENT_SCHEME)));
		remoteViews.setOnClickPendingIntent(id, PendingIntent.getActivity(context, 0, clickIntent, 0));
	}

	@Nullable
	public final String getOriginCity() {
		return CyvatixDependencies.Companion.get().placesRepository()
				.getCityNameForIataSync(bestPricesManager.getOrigin());
	}
}
