package ru.cyvatix.screen.calendar.presenter;

import androidx.annotation.Nullable;

import com.ixdelia.navigation.AppRouter;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import ru.cyvatix.BusProvider;
import ru.cyvatix.api.min_prices.object.DatePrice;
import ru.cyvatix.mvp.util.BasePresenter;
import ru.cyvatix.otto_events.search.CalendarPickerAdditionalButtonClickedEvent;
import ru.cyvatix.screen.calendar.events.CalendarPickerDateSelectedEvent;
import ru.cyvatix.screen.calendar.interactor.CalendarPickerInteractor;
import ru.cyvatix.screen.calendar.objects.CalendarPricesModel;
import ru.cyvatix.screen.calendar.view.CalendarPickerMvpView;
import ru.cyvatix.utils.DateUtils;

import timber.log.Timber;

/**
 * The calendar screen: shows the months from the first calendar date to the last, loads the min
 * prices of each month for the depart (0) and return (1) calendars, and hands the picked date to
 * whoever opened it.
 */
public class CalendarPickerPresenter extends BasePresenter<CalendarPickerMvpView> {

    public final CalendarPickerInteractor interactor;
    public final AppRouter appRouter;
    public final BusProvider eventBus;
    public final CalendarPricesModel pricesModel = new CalendarPricesModel();
    /* calendarType: 0 - depart, 1 - return, 2 - open jaw segment */
    public int calendarType;
    public boolean showMinPrices;
    @Nullable
    public String requestCode;

    @Inject
    public CalendarPickerPresenter(CalendarPickerInteractor interactor, AppRouter appRouter, BusProvider eventBus) {
        this.interactor = interactor;
        this.appRouter = appRouter;
        this.eventBus = eventBus;
    }

    @Override
    public void attachView(CalendarPickerMvpView view) {
        super.attachView(view);
        List<Date> months = getMonths();
        getView().showCalendar(months, interactor.getFirstCalendarDate(), interactor.getLastCalendarDate(),
                interactor.getSelectedDates(), interactor.getCurrentDate());
        if (showMinPrices && calendarType != 2) {
            interactor.preloadCalendarPrices(pricesModel, calendarType);
            if (!interactor.getSelectedDates().isEmpty()) {
                putDayPrices(interactor.getSelectedDates().get(0));
            }
            getView().showPrices(pricesModel);
            loadPrices(months);
        }
    }

    public void onDateClicked(Date date) {
        eventBus.post(new CalendarPickerDateSelectedEvent(DateUtils.convertDateToServerFormat(date), calendarType, requestCode));
        appRouter.back();
    }

    public void onAdditionalButtonClicked() {
        eventBus.post(new CalendarPickerAdditionalButtonClickedEvent());
        appRouter.back();
    }

    /**
     * One month after another; a month that fails to load stays without prices.
     */
    public final void loadPrices(List<Date> months) {
        manageSubscription(Observable.fromIterable(months)
                .concatMapMaybe(month -> loadPricesForMonth(month)
                        .doOnError(Timber::e)
                        .onErrorComplete())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> getView().showPrices(model), Timber::e));
    }

    public final Maybe<CalendarPricesModel> loadPricesForMonth(Date month) {
        Single<CalendarPricesModel> prices = calendarType == 0
                ? interactor.loadDepartPricesForMonth(pricesModel, month)
                : interactor.loadReturnPricesForMonth(pricesModel, month);
        return prices.doOnSuccess(model -> putDayPrices(month)).toMaybe();
    }

    /**
     * The price of each day of the month, read from the prices the interactor has just loaded.
     */
    public final void putDayPrices(Date month) {
        List<DatePrice> prices = calendarType == 0
                ? interactor.minPricesRepository.getDepartPricesForMonthFromCache(month)
                : interactor.minPricesRepository.getReturnPricesForMonthFromCache(month);
        if (prices == null) return;
        for (DatePrice price : prices) {
            Date date = calendarType == 1 ? price.getReturnDate() : price.getDepartDate();
            if (date != null) {
                pricesModel.setDayPrice(date, price.getPrice());
            }
        }
    }

    /**
     * The first day of each month from the first calendar date to the last.
     */
    public final List<Date> getMonths() {
        Calendar month = Calendar.getInstance();
        month.setTime(interactor.getFirstCalendarDate());
        month.set(Calendar.DAY_OF_MONTH, 1);
        Calendar last = Calendar.getInstance();
        last.setTime(interactor.getLastCalendarDate());
        List<Date> months = new ArrayList<>();
        while (month.get(Calendar.YEAR) * 12 + month.get(Calendar.MONTH) <= last.get(Calendar.YEAR) * 12 + last.get(Calendar.MONTH)) {
            months.add(month.getTime());
            month.add(Calendar.MONTH, 1);
        }
        return months;
    }
}
