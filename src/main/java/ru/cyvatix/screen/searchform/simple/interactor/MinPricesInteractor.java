/*
 * Loads month-wide minimum-price lists for the calendar from the form's depart date, return date
 * and city codes. Every fetch and the cache reset are passed on to the injected repository. Dates
 * come in as server-format strings and fall back to the current moment when parsing gives null.
 */
package ru.cyvatix.screen.searchform.simple.interactor;

import io.reactivex.Single;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import ru.cyvatix.api.min_prices.object.DatePrice;
import ru.cyvatix.repositories.minprices.MinPricesRepository;
import ru.cyvatix.repositories.searching.models.simple.SimpleSearchFormViewModel;
import ru.cyvatix.utils.DateUtils;

public class MinPricesInteractor {
    public final MinPricesRepository minPricesRepository;

    @Inject
    public MinPricesInteractor(MinPricesRepository minPricesRepository) {
        this.minPricesRepository = minPricesRepository;
    }

    public Single<List<DatePrice>> preloadDepartPrices(SimpleSearchFormViewModel searchFormViewModel) {
        Date departDate = DateUtils.getDateFromServerFormat(searchFormViewModel.departDate);
        // If the depart date is missing or cannot be parsed, now is used instead, so the request
        // always covers some month.
        if (departDate == null) {
            departDate = Calendar.getInstance().getTime();
        }
        return minPricesRepository.getDepartPricesForMonth(searchFormViewModel.departurePlace.getCityCode(),
                searchFormViewModel.arrivalPlace.getCityCode(), true, departDate, null);
    }

    public Single<List<DatePrice>> preloadReturnPrices(SimpleSearchFormViewModel searchFormViewModel) {
        Date returnDate = DateUtils.getDateFromServerFormat(searchFormViewModel.returnDate);
        if (returnDate == null) {
            returnDate = Calendar.getInstance().getTime();
        }
        Date departDate = DateUtils.getDateFromServerFormat(searchFormViewModel.departDate);

        // The third argument is false here and true in the depart request. The depart date goes in
        // as parsed, without the fallback to now that the return date gets.
        return minPricesRepository.getReturnPricesForMonth(searchFormViewModel.departurePlace.getCityCode(),
                searchFormViewModel.arrivalPlace.getCityCode(), false, departDate, returnDate);
    }

    public void clearMinPricesCache() {
        minPricesRepository.clear();
    }
}
