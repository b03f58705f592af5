/*
 * Builds spoken accessibility descriptions for search, history and subscription items. It joins
 * city names looked up through PlacesRepository, dates converted between patterns in UTC,
 * passenger and class wording, and prices with a currency name taken from the chosen currency. The
 * nested classes group the texts for each screen and reuse the top-level helpers, and several of
 * those helpers read the global CyvatixDependencies.
 */
package ru.cyvatix.utils.talkback;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Currency;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import ru.cyvatix.base.R;
import ru.cyvatix.core.search.params.Passengers;
import ru.cyvatix.core.search.params.SearchParams;
import ru.cyvatix.core.search.params.Segment;
import ru.cyvatix.db.objects.subscriptions.DirectionSubscriptionDBModel;
import ru.cyvatix.dependencies.CyvatixDependencies;
import ru.cyvatix.screen.common.repository.PlacesRepository;
import ru.cyvatix.screen.history.model.HistoryViewModelItem;
import ru.cyvatix.utils.DateUtils;
import ru.cyvatix.utils.PriceUtil;
import ru.cyvatix.utils.StringUtils;

public class TalkBackDescriptionUtil {

	/**
	 * Shared by the UTC date helpers so that parsing and formatting a date-only string never
	 * shifts it to a neighbouring day.
	 */
	public static final TimeZone utc = TimeZone.getTimeZone("Etc/UTC");

	public static String getDatesText(List<Segment> segments) {
		String dates = "";
		// Uses only the first segment's date and, when there is more than one segment, the last
		// segment's date. For three segments it reads "first – last" and skips the middle one. An
		// empty list throws.
		dates += convertToFormat("yyyy-MM-dd", "d MMMM", segments.get(0).getDate());
		if (segments.size() > 1) {
			dates += " – " + convertToFormat("yyyy-MM-dd", "d MMMM", segments.get(segments.size() - 1).getDate());
		}
		return dates;
	}

	public static String getDirectionsText(List<Segment> segments, boolean existCities) {
		final PlacesRepository placesRepository = CyvatixDependencies.Companion.get().placesRepository();

		String source;
		String destination;
		StringBuilder directions = new StringBuilder();
		// The multi-city path looks up origin and destination for every segment at once and blocks
		// the calling thread in blockingGet until all lookups finish. The resulting pairs are
		// appended back to back with no separator between them.
		if(existCities) {
			Observable.just(segments)
					.flatMapIterable(segmentList -> segmentList)
					.flatMapSingle(segment -> Single.zip(placesRepository.getCityNameForIata(segment.getOrigin()), placesRepository.getCityNameForIata(segment.getDestination()),
							Pair::new))
					.toList().blockingGet()
					.forEach(segment -> {
						directions.append(segment.first).append(" – ").append(segment.second);
					});
		} else {
			// The single-direction path describes only the first segment, using the synchronous
			// lookups.
			source = placesRepository.getCityNameForIataSync(segments.get(0).getOrigin());
			destination = placesRepository.getCityNameForIataSync(segments.get(0).getDestination());
			directions.append(source).append(" – ").append(destination);
		}
		return directions.toString();
	}

	public static String getDirectionsAndDateText(List<Segment> segments, boolean existCities) {
		// Each part ends with ". ", so callers can append further text directly after it.
		return getDirectionsText(segments, existCities) + ". " + getDatesText(segments) + ". ";
	}

	public static String getPassengersText(Context context, Passengers passengers) {
		return context.getResources().getString(R.string.search_pass_picker_title) + ": "
					   + StringUtils.getDetailPassengersText(context, passengers.getAdults(), passengers.getChildren(),
						passengers.getInfants(), R.plurals.talk_back_detail_passengers_adult, R.plurals.talk_back_detail_passengers_child,
						R.plurals.talk_back_detail_passengers_infant);
	}

	public static String getClassAndPassengerText(Context context, Passengers passengers, String tripClass) {
		// Gives the passenger text, then ". ", then the class label and the trip class, ending
		// with ".".
		return getPassengersText(context, passengers) + ". " + context.getString(R.string.talkback_label_class) + ": " + StringUtils.getTripClassSmall(context, tripClass) + ".";
	}

	public static String getPriceText(Context context, long price, Passengers passengers) {
		// The formatted amount and the currency display name are joined first and then inserted
		// into the localized "price from" string as a single argument.
		return context.getString(R.string.label_price_from, PriceUtil.formatPriceWithCurrency(price, passengers) + " " + getCurrencyAbbreviation());
	}

	public static String getCurrencyAbbreviation() {
		String currencyCode = CyvatixDependencies.Companion.get().appPreferences().getCurrency().get();
		Locale locale = Locale.getDefault();
		try {
			// Currency.getInstance throws IllegalArgumentException for a code that is not a known
			// ISO 4217 code. In that case the raw code is returned instead of a display name.
			Currency currency = Currency.getInstance(currencyCode);
			return currency.getDisplayName(locale);
		} catch (IllegalArgumentException e) {
			return currencyCode;
		}
	}

	public static String convertToFormat(String fromFormat, String toFormat, String convertedDate) {
		SimpleDateFormat incomingDateFormat = createUtcSimpleDateFormat(fromFormat);
		SimpleDateFormat resultDateFormat = createUtcSimpleDateFormat(toFormat);

		Calendar calendar;
		try {
			// Both formats are set to UTC, so the date is parsed and formatted in the same zone.
			// Text that does not match fromFormat gives "". Month names follow the default locale,
			// because the formats are built without one.
			calendar = createUtcCalendar(incomingDateFormat.parse(convertedDate).getTime());
		} catch (ParseException e) {
			return "";
		}
		return resultDateFormat.format(calendar.getTime());
	}

	public static Calendar createUtcCalendar(long timeInMillis) {
		// Calendar.getInstance starts with the default zone; setting UTC before the time keeps the
		// calendar fields in UTC.
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeZone(utc);
		calendar.setTimeInMillis(timeInMillis);
		return calendar;
	}

	public static SimpleDateFormat createUtcSimpleDateFormat(String pattern) {
		return createSimpleDateFormat(pattern, utc);
	}

	public static SimpleDateFormat createSimpleDateFormat(String pattern) {
		return createSimpleDateFormat(pattern, null);
	}

	/**
	 * A null zone leaves the formatter on the device's default time zone.
	 */
	public static SimpleDateFormat createSimpleDateFormat(String pattern, @Nullable TimeZone timeZone) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
		if (timeZone != null) {
			simpleDateFormat.setTimeZone(timeZone);
		}
		return simpleDateFormat;
	}

	public static class DateSelect {

		public static String dayDescription(Date date) {
			// Unlike convertToFormat, this formatter uses the default time zone, so the Date is
			// rendered as the local calendar day.
			SimpleDateFormat simpleDateFormat = createSimpleDateFormat("d MMMM yyyy");
			return simpleDateFormat.format(date) + ".";
		}

	}

	public static class History {
		/**
		 * The route takes the first and last places, so the intermediate stops are not spoken.
		 * Empty places or dates lists throw.
		 */
		public static String historyItem(Context context, HistoryViewModelItem ticket) {
			List<String> places = ticket.getPlaces();
			List<String> dates = ticket.getDates();
			String origin = places.get(0);
			String destination = places.get(places.size() - 1);
			String firstDate = dates.get(0);

			String historyItemText = origin + " - " + destination + ", ";

			firstDate = DateUtils.convertDateFromServerFormatTo(firstDate, "d MMMM yyyy");
			historyItemText += firstDate;

			// With a single date there is no ", " before the next part; with two or more dates,
			// the last date and a comma are added.
			if (dates.size() > 1) {
				String lastDate = dates.get(dates.size() - 1);
				lastDate = DateUtils.convertDateFromServerFormatTo(lastDate, "d MMMM yyyy");
				historyItemText += " - " + lastDate + ", ";
			}

			// Outdated items skip the price, so only the route, dates, class and passengers are
			// spoken.
			if (!ticket.isOutdated()) {
				historyItemText += " " + getPriceText(context, ticket.getPrice(), ticket.getPassengers()) + ", ";
			}

			historyItemText += getClassAndPassengerText(context, ticket.getPassengers(), ticket.getTripClass());
			return historyItemText;
		}
	}

	public static class Subscriptions {

		public static String directionSubscriptionItem(Context context, DirectionSubscriptionDBModel item) {
			StringBuilder subscriptionItemText = new StringBuilder();
			SearchParams searchParams = item.getParsedSearchParams();
			subscriptionItemText.append(getDirectionsAndDateText(searchParams.getSegments(),
					searchParams.getType() == 1));
			subscriptionItemText.append(getPriceText(context, item.getMinPrice(), searchParams.getPassengers()));
			subscriptionItemText.append(". ");
			subscriptionItemText.append(getClassAndPassengerText(context, searchParams.getPassengers(), searchParams.getTripClass()));
			return subscriptionItemText.toString();
		}

		/**
		 * A null full price is spoken as "price unavailable". The credit part is added only when
		 * both the credit label and the credit price are non-null. Both amounts are followed by
		 * the same currency display name.
		 */
		public static CharSequence cheapestTicketItem(Context context, @Nullable String fullPrice, @Nullable String creditTabLabel,
													  @Nullable String creditPrice) {
			String cheapestTicketText = context.getString(R.string.tb_show_best_ticket) + " – ";
			if (fullPrice == null) {
				cheapestTicketText += context.getString(R.string.talk_back_price_unavailable);
			} else {
				cheapestTicketText += fullPrice + " " + getCurrencyAbbreviation();
			}

			if ((creditPrice != null) && (creditTabLabel != null)) {
				cheapestTicketText += ". " + creditTabLabel + " " + creditPrice + " " + getCurrencyAbbreviation();
			}

			return cheapestTicketText;
		}

		public static String subscribeToTicketPushesItem(Context context, boolean isSubscribed) {
			return getSubscribeToPushesItemText(context, isSubscribed, R.string.fv_tickets_subscribe,
					R.string.tickets_subscription_notification_description);
		}

		/**
		 * Gives the checked state first, then the checkbox role, the title and the description,
		 * each separated by ". ". The two ids must be string resources.
		 */
		public static String getSubscribeToPushesItemText(Context context, boolean isSubscribed, int checkBoxTitleId,
														  int checkBoxDescriptionId) {
			String subscribeToNotificationsText;
			if (isSubscribed) {
				subscribeToNotificationsText = context.getString(R.string.talk_back_checbox_selected);
			} else {
				subscribeToNotificationsText = context.getString(R.string.talk_back_not_selected);
			}

			subscribeToNotificationsText += ". " + context.getString(R.string.talk_back_checkbox) + " " + context.getString(checkBoxTitleId) + ". " + context.getString(
					checkBoxDescriptionId);

			return subscribeToNotificationsText;
		}

	}
}
