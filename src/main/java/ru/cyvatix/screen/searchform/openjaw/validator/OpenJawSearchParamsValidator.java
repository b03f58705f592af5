/*
 * Corrects and checks the segments of a multi-segment (open-jaw) search form.
 * validateSearchFormViewModel edits a form builder in place. It moves dates that are too early up
 * to today and raises later segments' dates so no segment departs before an earlier one.
 * validateSearchModelForRestrictions then checks the built model and returns the first failure as
 * a ValidationResult with a message from string resources, or a success with an empty message.
 * Only the first method changes data; both rely on DateUtils.
 */
package ru.cyvatix.screen.searchform.openjaw.validator;

import android.app.Application;

import androidx.annotation.StringRes;

import java.util.List;

import javax.inject.Inject;

import ru.cyvatix.api.places.entity.PlaceAutocompleteItem;
import ru.cyvatix.base.R;
import ru.cyvatix.repositories.searching.models.openjaw.OpenJawSearchFormViewModel;
import ru.cyvatix.repositories.searching.models.openjaw.OpenJawViewSegment;
import ru.cyvatix.screen.calendar.view.SearchFormValidatorState;
import ru.cyvatix.screen.searchform.simple.validator.ValidationResult;
import ru.cyvatix.utils.DateUtils;

public class OpenJawSearchParamsValidator {

    /**
     * Used only to resolve error message strings in createValidationError.
     */
    public Application context;
    /**
     * Decides whether a date of yesterday is kept or replaced by today in
     * validateSearchFormViewModel.
     */
    public SearchFormValidatorState searchFormValidatorState;

    @Inject
    public OpenJawSearchParamsValidator(Application context, SearchFormValidatorState searchFormValidatorState) {
        this.context = context;
        this.searchFormValidatorState = searchFormValidatorState;
    }

    /**
     * Mutates the builders in place; with zero or one segment the outer loop never runs and
     * nothing changes. For each pair i <= j, segment i is clamped first, then segment j is raised
     * to i's date if it falls on an earlier day. For example, days 10, 5, 7 become 10, 10, 10. The
     * last segment is never clamped as segment i, only raised, and j == i compares a segment with
     * itself and leaves it unchanged.
     */
    public void validateSearchFormViewModel(OpenJawSearchFormViewModel.Builder builder) {
        final List<OpenJawViewSegment.Builder> segments = builder.getSegments();

        for (int i = 0; i < segments.size() - 1; i++) {
            for (int j = i; j < segments.size(); j++) {
                final OpenJawViewSegment.Builder firstBuilder = segments.get(i);
                final OpenJawViewSegment.Builder secondBuilder = segments.get(j);

                if (firstBuilder.getDate() != null) {
                    if (DateUtils.isDateBeforeDateShiftLine(firstBuilder.getDate())) {
                        firstBuilder.date(DateUtils.getSearchFormTodayDate());
                    } else if (!searchFormValidatorState.getYesterdayAllowed() && DateUtils.isYesterday(firstBuilder.getDate())) {
                        firstBuilder.date(DateUtils.getSearchFormTodayDate());
                    }
                    if (secondBuilder.getDate() != null && DateUtils.isFirstDateBeforeSecondDateWithDayAccuracy(secondBuilder.getDate(), firstBuilder.getDate())) {
                        secondBuilder.date(firstBuilder.getDate());
                    }
                }
            }
        }
    }

    /**
     * Checks run in a fixed order and the first failure wins: places set, places distinct, dates
     * set, dates not too early. Dates are checked for null before the shift-line test, so that
     * test only sees segments that all have a date.
     */
    public ValidationResult validateSearchModelForRestrictions(OpenJawSearchFormViewModel searchFormViewModel) {
        if (!destinationsSet(searchFormViewModel)) {
            return createValidationError(R.string.search_toast_destinations);
        } else if (destinationsEqual(searchFormViewModel)) {
            return createValidationError(R.string.search_toast_destinations_equality_oj);
        } else if (someDateNotSet(searchFormViewModel)) {
            return createValidationError(R.string.search_toast_depart_date);
        } else if (someDateBeforeShiftLine(searchFormViewModel)) {
            return createValidationError(R.string.search_toast_wrong_depart_date);
        }
        return new ValidationResult(true, "");
    }

    public final ValidationResult createValidationError(@StringRes int errorId) {
        return new ValidationResult(false, context.getString(errorId));
    }

    public final boolean someDateNotSet(OpenJawSearchFormViewModel viewModel) {
        for (OpenJawViewSegment segment : viewModel.segments) {
            if (segment.date == null) {
                return true;
            }
        }
        return false;
    }

    public final boolean someDateBeforeShiftLine(OpenJawSearchFormViewModel viewModel) {
        for (OpenJawViewSegment segment : viewModel.segments) {
            if (DateUtils.isDateBeforeDateShiftLine(segment.date)) {
                return true;
            }
        }
        return false;
    }

    public final boolean destinationsSet(OpenJawSearchFormViewModel viewModel) {
        for (OpenJawViewSegment segment : viewModel.segments) {
            // A segment missing either place fails the whole form.
            if (segment.departurePlace.isEmpty() || segment.arrivalPlace.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    public final boolean destinationsEqual(OpenJawSearchFormViewModel viewModel) {
        for (OpenJawViewSegment segment : viewModel.segments) {
            final PlaceAutocompleteItem departurePlace = segment.departurePlace;
            final PlaceAutocompleteItem arrivalPlace = segment.arrivalPlace;
            // A null departure code skips the code match, so only the same-city airport rule can
            // flag that segment.
            if ((departurePlace.getCode() != null && departurePlace.getCode().equals(arrivalPlace.getCode()))
                    || airportsFromSameCity(departurePlace, arrivalPlace)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only when both places have type "airport" and share a non-null city name; a city item
     * and an airport in that same city do not count here.
     */
    public final boolean airportsFromSameCity(PlaceAutocompleteItem departurePlace, PlaceAutocompleteItem arrivalPlace) {
        final String departureCityName = departurePlace.getCityName();
        final String arrivalCityName = arrivalPlace.getCityName();
        return departurePlace.getType().equals("airport") && arrivalPlace.getType().equals("airport")
                && departureCityName != null && arrivalCityName != null
                && departureCityName.equals(arrivalCityName);
    }
}
