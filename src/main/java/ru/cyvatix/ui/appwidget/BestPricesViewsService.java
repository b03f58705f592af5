/*
 * Supplies the rows of the widget's price list through the RemoteViews collection mechanism. On
 * each data-set change the factory asks the shared manager to fetch when the need-update flag is
 * set. It then copies the manager's current trimmed list, or an empty list, into its own field,
 * which every row method reads. Each row shows destination, dates and price, and carries a fill-in
 * intent with the serialized offer for the provider's click template.
 */
package ru.cyvatix.ui.appwidget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import ru.cyvatix.api.bestprices.object.BestPriceItem;
import ru.cyvatix.core.R;
import ru.cyvatix.dependencies.CyvatixDependencies;
import ru.cyvatix.di.AppComponent;
import ru.cyvatix.utils.DateUtils;
import ru.cyvatix.utils.Log;
import ru.cyvatix.utils.PriceUtil;

public class BestPricesViewsService extends RemoteViewsService {

	@Override
	public RemoteViewsFactory onGetViewFactory(Intent intent) {
		return new BestPricesListViewItemsRemoteFactory(getApplicationContext());
	}

	public class BestPricesListViewItemsRemoteFactory implements RemoteViewsFactory {

		public final Context context;

		public List<BestPriceItem> bestPrices = new ArrayList<>();

		public BestPricesListViewItemsRemoteFactory(Context context) {
			this.context = context;
		}

		@Override
		public void onCreate() {
			Log.d("widget", "onCreate");
		}

		@Override
		public void onDataSetChanged() {

			Log.d("widget", "onDataSetChanged");

			BestPricesManager manager = AppComponent.Companion.get().bestPricesManager();
			if (manager.needToUpdate()) {
				// The fetch is asynchronous, so the list read next is still the previous cache;
				// fresh data arrives on the next data-set change caused by the update broadcast,
				// when the flag is already cleared.
				manager.fetchBestPrices(getApplicationContext());
			}
			bestPrices = manager.getBestPrices();
			if (bestPrices == null) {
				bestPrices = new ArrayList<>();
			}
		}

		@Override
		public void onDestroy() {

		}

		@Override
		public int getCount() {
			return bestPrices.size();
		}

		@Override
		public RemoteViews getViewAt(int position) {

			// For a position past the list, getLoadingView returns null, so the host shows its
			// default loading view.
			if (bestPrices == null || bestPrices.size() - 1 < position) {
				return getLoadingView();
			}

			BestPriceItem bestPriceItem = bestPrices.get(position);

			RemoteViews remoteViews = new RemoteViews(
					context.getPackageName(), R.layout.best_prices_widget_item_layout);

			String destination = getDestinationText(bestPriceItem);

			remoteViews.setTextViewText(R.id.tv_destination, destination);
			remoteViews.setTextViewText(R.id.tv_dates, getDatesText(bestPriceItem));
			remoteViews.setTextViewText(R.id.price, getPriceText(bestPriceItem));

			Bundle extras = new Bundle();
			// Launch type 2 and the offer JSON are merged into the MainActivity template intent
			// set by the provider.
			extras.putInt("KEY_LAUNCH_TYPE", 2);
			extras.putString("KEY_BEST_PRICE_ITEM_JSON", new Gson().toJson(bestPrices.get(position)));
			Intent fillInIntent = new Intent();
			fillInIntent.putExtras(extras);

			remoteViews.setOnClickFillInIntent(R.id.widget_item, fillInIntent);

			return remoteViews;
		}

		public final String getPriceText(BestPriceItem bestPriceItem) {
			return PriceUtil.formatRublesWithCurrency(bestPriceItem.getPrice(), 1);
		}

		/**
		 * One-way offers show only the depart date as day and month name; round trips use the
		 * from/to strings, with periods removed from both formatted dates.
		 */
		public final String getDatesText(BestPriceItem bestPriceItem) {
			Date departDate = DateUtils.parseDateString(bestPriceItem.getDepartDate(), "yyyy-MM-dd");
			Log.d("Widget", "getText");
			SimpleDateFormat format = new SimpleDateFormat("d MMMM");
			String departDateStr = format.format(departDate);

			if (bestPriceItem.getReturnDate() == null) {
				return departDateStr;
			}

			Date returnDate = DateUtils.parseDateString(bestPriceItem.getReturnDate(), "yyyy-MM-dd");
			String returnDateStr = format.format(returnDate);

			return getString(R.string.widget_date_from) + " " + departDateStr.replace(".", "")
					+ " " + getString(R.string.widget_date_to) + " " + returnDateStr.replace(".", "");
		}

		/**
		 * An empty city-name lookup leaves only the upper-cased IATA code; otherwise the code
		 * follows the name in parentheses.
		 */
		public final String getDestinationText(BestPriceItem bestPriceItem) {
			String destination = CyvatixDependencies.Companion.get().placesRepository()
					.getCityNameForIataSync(bestPriceItem.getDestination());

			if (destination.isEmpty()) {
				destination = bestPriceItem.getDestination().toUpperCase();
			} else {
				destination += " (" + bestPriceItem.getDestination().toUpperCase() + ")";
			}

			return destination;
		}

		@Override
		public RemoteViews getLoadingView() {
			return null;
		}

		@Override
		public int getViewTypeCount() {
			return 1;
		}

		@Override
		public long getItemId(int position) {
			// Ids are positions and hasStableIds is false, so rows are rebound by position after
			// each change.
			return position;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}
	}
}
