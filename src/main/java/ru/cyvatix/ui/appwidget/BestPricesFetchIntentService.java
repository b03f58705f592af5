/*
 * Started service whose every start command marks the shared best-prices manager as updating and
 * begins an asynchronous fetch. It offers no binding, and its results reach widgets only through
 * the manager's update broadcast.
 */
package ru.cyvatix.ui.appwidget;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import ru.cyvatix.di.AppComponent;
import ru.cyvatix.utils.Log;

public class BestPricesFetchIntentService extends Service {

	public static final String BEST_PRICES_FETCH_INTENT_SERVICE = "BestPricesFetchIntentService";

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		Log.d("widget", BEST_PRICES_FETCH_INTENT_SERVICE);

		BestPricesManager manager = AppComponent.Companion.get().bestPricesManager();
		// Set before the fetch so a widget rebuilt in the meantime shows the progress view;
		// fetchBestPrices also sets it again.
		manager.setUpdating(true);
		manager.fetchBestPrices(getApplicationContext());

		return super.onStartCommand(intent, flags, startId);
	}

	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
