/*
 * Holds the state of a flight date picker and sorts each month's prices into cheap, average and
 * expensive days. It keeps the chosen dates and a first calendar date, which is clamped to no
 * later than one year ahead minus a day. It also keeps return and current dates parsed from
 * server-format strings, and a FAQ flag stored in SharedPreferences. Price loading reads the first
 * segment of the search form params and turns its origin and destination into city codes. It then
 * asks MinPricesRepository for a month of prices and writes the sorted days into a
 * CalendarPricesModel.
 */
package ru.cyvatix.screen.calendar.interactor;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixdelia.utils.BuildInfo;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.inject.Inject;

import ru.cyvatix.api.min_prices.object.DatePrice;
import ru.cyvatix.constants.SearchSource;
import ru.cyvatix.core.search.params.SearchParams;
import ru.cyvatix.core.search.params.Segment;
import ru.cyvatix.repositories.minprices.MinPricesRepository;
import ru.cyvatix.repositories.searching.SearchParamsStorage;
import ru.cyvatix.screen.calendar.objects.CalendarPricesModel;
import ru.cyvatix.screen.common.repository.PlacesRepository;
import ru.cyvatix.source.DeviceDataProvider;
import ru.cyvatix.utils.AppBuildInfo;
import ru.cyvatix.utils.DateUtils;

public class CalendarPickerInteractor {

    public final SearchParamsStorage searchParamsStorage;
    public final MinPricesRepository minPricesRepository;
    public final PlacesRepository placesRepository;
    public boolean returnEnabled;
    public Date currentDate;
    public Date returnDate;
    public Date firstCalendarDate;
    public final SharedPreferences preferences;
    public boolean showMinPricesFaq = false;
    /**
     * Entries may be null when set through setDate or selectDate. Index 0 feeds
     * preloadCalendarPrices, and index 1 is the entry removeReturnDate drops.
     */
    public final List<Date> selectedDates = new ArrayList<>();
    public final SearchParams searchParams;

    public final DeviceDataProvider deviceDataProvider;
    public final AppBuildInfo appBuildInfo;

    @Inject
    public CalendarPickerInteractor(SharedPreferences preferences,
                                    MinPricesRepository minPricesRepository,
                                    SearchParamsStorage searchParamsStorage,
                                    PlacesRepository placesRepository,
                                    DeviceDataProvider deviceDataProvider,
                                    AppBuildInfo appBuildInfo) {
        this.preferences = preferences;
        this.minPricesRepository = minPricesRepository;
        this.searchParamsStorage = searchParamsStorage;
        this.placesRepository = placesRepository;
        // The search form params are fetched once here and reused by both price loaders and
        // getPassengersCount. canShowPriceCalendarButton reads fresh simple params on each call
        // instead.
        searchParams = searchParamsStorage.getSearchParams(SearchSource.SEARCH_FORM.getSearchParamsSource(), false);
        this.deviceDataProvider = deviceDataProvider;
        this.appBuildInfo = appBuildInfo;
        // The flag defaults to true when the key is absent. On the very first construction,
        // incrementFaqShownCount then writes false, but this field already holds the true read
        // just before that write.
        showMinPricesFaq = preferences.getBoolean("show_calendar_faq", true);
        incrementFaqShownCount();

    }

    /**
     * Returns true only when the button was clicked and the flag read at construction was true.
     * After the first construction has stored false, interactors built later return false.
     */
    public boolean needToShowFaq(boolean isFaqButtonClicked) {
        return isFaqButtonClicked && showMinPricesFaq;
    }

    public boolean canShowPriceCalendarButton() {
        SearchParams searchParams = searchParamsStorage.getSimpleSearchParams(SearchSource.SEARCH_FORM.getSearchParamsSource());
        // All three checks must pass: children and infants are both zero, the trip class is "Y",
        // and the app type is not SDK.
        return searchParams.getPassengers().getChildren() == 0 && searchParams.getPassengers().getInfants() == 0 &&
                            searchParams.getTripClass().equals("Y") &&
                            appBuildInfo.getAppType() != BuildInfo.AppType.SDK;
    }

    public void setFaqWasShown() {
        preferences.edit().putBoolean("show_calendar_faq", false).apply();
    }


    @NonNull
    public List<Date> getSelectedDates() {
        return selectedDates;
    }

    /**
     * Replaces the whole list. Null entries in the input are skipped, and a null input leaves the
     * list empty.
     */
    public void setSelectedDates(List<String> selectedDates) {
        this.selectedDates.clear();

        if (selectedDates != null) {
            for (String date : selectedDates) {
                if (date != null) {
                    this.selectedDates.add(DateUtils.getDateFromServerFormat(date));
                }
            }
        }
    }

    /**
     * An index at or past the end appends instead of filling a gap: with two dates, setDate(5, d)
     * puts d at index 2. Otherwise the date at index is replaced, and any later non-null date
     * earlier than it is raised to it. For example, [10 Mar, 15 Mar] with setDate(0, 20 Mar) gives
     * [20 Mar, 20 Mar].
     */
    public void setDate(int index, Date date) {
        int size = selectedDates.size();
        if (index >= size) {
            selectedDates.add(date);
        } else {
            selectedDates.set(index, date);
            /* Replace end dates - in case of changing of date range narrowing */
            for (int i = index + 1; i < selectedDates.size(); i++) {
                Date currentDate = selectedDates.get(i);
                // date.after is called on the new date, so date must be non-null whenever a later
                // entry is non-null.
                if (currentDate != null && date.after(currentDate)) selectedDates.set(i, date);
            }
        }
    }

    public void setFirstCalendarDate(@Nullable String firstCalendarDate) {
        if (firstCalendarDate != null) {
            this.firstCalendarDate = DateUtils.getDateFromServerFormat(firstCalendarDate);
            fixFirstCalendarDate();
        }
    }

    /**
     * A null firstCalendarDate is left null; otherwise any date after the last calendar date is
     * pulled back to it.
     */
    public final void fixFirstCalendarDate() {
        Date lastCalendarDate = getLastCalendarDate();
        if (firstCalendarDate != null && firstCalendarDate.after(lastCalendarDate)) {
            firstCalendarDate = lastCalendarDate;
        }
    }

    /**
     * Takes the current local time, adds one year and subtracts one day, keeping the time of day;
     * for example, 5 Jun gives 4 Jun of the next year.
     */
    public Date getLastCalendarDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, 1);
        calendar.add(Calendar.DATE, -1);
        return calendar.getTime();
    }

    @NonNull
    public Date getFirstCalendarDate() {
        // When nothing was set, the fallback comes from DateUtils and is not passed through
        // fixFirstCalendarDate.
        Date now = DateUtils.getCurrentDateInGMTMinus11Timezone();
        return firstCalendarDate != null ? firstCalendarDate : now;
    }

    public void setFirstCalendarDate(@Nullable Date firstCalendarDate) {
        this.firstCalendarDate = firstCalendarDate;
        fixFirstCalendarDate();
    }

    public boolean isReturnEnabled() {
        return returnEnabled;
    }

    public void setReturnEnabled(boolean returnEnabled) {
        this.returnEnabled = returnEnabled;
    }

    public Single<CalendarPricesModel> loadDepartPricesForMonth(final CalendarPricesModel model,
                                                                final @NonNull Date currentDate) {
        // Only the first segment is used, so get(0) throws if the params hold no segments. Both
        // codes go through the synchronous city-code lookup before the request is made.
        Segment segment = searchParams.getSegments().get(0);
        String origin = placesRepository.getCityCodeForIataSync(segment.getOrigin());
        String destination = placesRepository.getCityCodeForIataSync(segment.getDestination());
        // The prices are sorted as calendar type 0, so each day is keyed by its depart date.
        return minPricesRepository.getDepartPricesForMonth(origin, destination, true, currentDate, null)
                .map(prices -> putToCalendarModel(model, prices, currentDate, 0));
    }

    public Single<CalendarPricesModel> loadReturnPricesForMonth(final CalendarPricesModel model,
                                                                final @NonNull Date currentDate) {
        Segment segment = searchParams.getSegments().get(0);

        // The depart date stored in the segment, parsed from server format, is sent along with
        // currentDate. The results are sorted as type 1, keyed by each price's return date.
        Date departDate = DateUtils.getDateFromServerFormat(segment.getDate());
        String origin = placesRepository.getCityCodeForIataSync(segment.getOrigin());
        String destination = placesRepository.getCityCodeForIataSync(segment.getDestination());
        return minPricesRepository.getReturnPricesForMonth(origin, destination, false, departDate, currentDate)
                .map(prices -> putToCalendarModel(model, prices, currentDate, 1));
    }

    /* calendarType: 0 - depart, 1 - return */
    public void preloadCalendarPrices(CalendarPricesModel model, int calendarType) {
        // Fills the model from cached prices for the month of the first selected date, without a
        // network call. With no selected dates or no cached result it returns early, and the model
        // keeps what it held.
        if (selectedDates.isEmpty()) return;

        final Date currentDate = selectedDates.get(0);
        List<DatePrice> result;
        if (calendarType == 0) {
            result = minPricesRepository.getDepartPricesForMonthFromCache(currentDate);
        } else {
            result = minPricesRepository.getReturnPricesForMonthFromCache(currentDate);
        }

        if (result == null) return;

        putToCalendarModel(model, result, currentDate, calendarType);
    }

    public Date getReturnDate() {
        return returnDate;
    }

    public void setReturnDate(String returnDate) {
        // A null string keeps the previous return date rather than clearing it; setCurrentDate
        // treats null the same way.
        if (returnDate == null) return;
        this.returnDate = DateUtils.getDateFromServerFormat(returnDate);
    }

    public void selectDate(Date date) {
        selectedDates.add(date);
    }

    public void removeReturnDate(){
        // Only a list of exactly two dates loses its second entry; lists of any other size are
        // left unchanged.
        if(selectedDates.size() == 2)
            selectedDates.remove(1);
    }

    public Date getCurrentDate() {
        return currentDate;
    }

    public void setCurrentDate(String currentDate) {
        if (currentDate == null) return;
        this.currentDate = DateUtils.getDateFromServerFormat(currentDate);
    }

    /**
     * Sorts each price around the mean. With a mean of 10000 the band is 7%, so prices below 9300
     * are cheap, prices above 10700 are expensive, and 9300 to 10700 is average. Month and year
     * come from date, so every result is filed under that month.
     */
    public final CalendarPricesModel putToCalendarModel(CalendarPricesModel model,
                                                   List<DatePrice> result, @NonNull Date date, int calendarType) {

        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);

        int month = calendar.get(Calendar.MONTH);
        int year = calendar.get(Calendar.YEAR);
        List<Date> cheapDates = new ArrayList<>();
        List<Date> expensiveDates = new ArrayList<>();
        List<Date> averageDates = new ArrayList<>();
        // An empty list gives a mean of 0 and three empty lists, which are still written to the
        // model.
        int averagePrice = calculateAveragePrice(result);
        float percentForAveragePrice = getPriceEqualsDeltaByAveragePrice(averagePrice);
        model.setAveragePrice(month, year, averagePrice);
        for (DatePrice datePrice : result) {
            Date departDate;
            if (calendarType == 1) {
                departDate = datePrice.getReturnDate();
            } else {
                departDate = datePrice.getDepartDate();
            }
            if (datePrice.getPrice() < averagePrice - averagePrice * percentForAveragePrice) {
                cheapDates.add(departDate);
            } else if (datePrice.getPrice() > averagePrice + averagePrice * percentForAveragePrice) {
                expensiveDates.add(departDate);
            } else {
                averageDates.add(departDate);
            }
        }
        model.setDatesBelowAveragePrice(month, year, cheapDates);
        model.setDatesAboveAveragePrice(month, year, expensiveDates);
        model.setDatesEqualsAveragePrice(month, year, averageDates);

        return model;
    }

    public final int calculateAveragePrice(List<DatePrice> result) {
        if (result.isEmpty()) {
            return 0;
        }
        // The sum is an int and wraps if the total passes Integer.MAX_VALUE. The division
        // truncates: prices 100 and 101 give 201 / 2 = 100.
        int priceSum = 0;
        for (DatePrice datePrice : result) {
            priceSum += datePrice.getPrice();
        }
        return priceSum / result.size();
    }

    public int getPassengersCount() {
        return searchParams.getPassengers().getPassengersCount();
    }

    /**
     * Counts constructions in preferences. The count reaches 1 on the first construction, and that
     * is the only time setFaqWasShown runs; later calls just raise the count.
     */
    public final void incrementFaqShownCount() {
        int count = preferences.getInt("calendar_faq_shown_count", 0);
        preferences.edit().putInt("calendar_faq_shown_count", ++count).apply();
        if (count == 1) {
            setFaqWasShown();
        }
    }

    public boolean isPhone() {
        return deviceDataProvider.isPhone();
    }

    /**
     * Lower means get wider bands: up to 10000 uses 7%, up to 20000 uses 5%, up to 40000 uses 3%,
     * and anything above uses 1%. The bounds are inclusive, so 20000 gives 0.05 and 20001 gives
     * 0.03.
     */
    public final float getPriceEqualsDeltaByAveragePrice(int averagePrice) {
        float percentForAveragePrice;
        if (averagePrice <= 10000) {
            percentForAveragePrice = 0.07f;
        } else if (averagePrice <= 20000) {
            percentForAveragePrice = 0.05f;
        } else if (averagePrice <= 40000) {
            percentForAveragePrice = 0.03f;
        } else {
            percentForAveragePrice = 0.01f;
        }
        return percentForAveragePrice;
    }
}
