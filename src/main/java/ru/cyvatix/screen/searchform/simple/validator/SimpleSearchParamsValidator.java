package ru.cyvatix.screen.searchform.simple.validator;

import android.app.Application;

import androidx.annotation.StringRes;

import javax.inject.Inject;

import ru.cyvatix.api.places.entity.PlaceAutocompleteItem;
import ru.cyvatix.base.R;
import ru.cyvatix.repositories.searching.models.simple.SimpleSearchFormViewModel;
import ru.cyvatix.screen.calendar.view.SearchFormValidatorState;
import ru.cyvatix.utils.DateUtils;

/**
 * The checks of the simple form, in the manner of the open-jaw form's validator.
 */
public class SimpleSearchParamsValidator {

    public Application context;
    public SearchFormValidatorState searchFormValidatorState;

    @Inject
    public SimpleSearchParamsValidator(Application context, SearchFormValidatorState searchFormValidatorState) {
        this.context = context;
        this.searchFormValidatorState = searchFormValidatorState;
    }

    /**
     * Normalises the dates in place: a past depart date becomes today, and a return date before
     * the depart date becomes the depart date.
     */
    public void validateSearchFormViewModel(SimpleSearchFormViewModel.Builder builder) {
        String departDate = builder.getDepartDate();
        if (departDate != null) {
            if (DateUtils.isDateBeforeDateShiftLine(departDate)
                    || (!searchFormValidatorState.getYesterdayAllowed() && DateUtils.isYesterday(departDate))) {
                builder.departDate(DateUtils.getSearchFormTodayDate());
            }
            String returnDate = builder.getReturnDate();
            if (returnDate != null && DateUtils.isFirstDateBeforeSecondDateWithDayAccuracy(returnDate, builder.getDepartDate())) {
                builder.returnDate(builder.getDepartDate());
            }
        }
    }

    /**
     * Only the first failure is reported: missing places, then equal places, then a missing
     * depart date, then a past one.
     */
    public ValidationResult validateSearchModelForRestrictions(SimpleSearchFormViewModel viewModel) {
        if (viewModel.departurePlace.isEmpty() || viewModel.arrivalPlace.isEmpty()) {
            return createValidationError(R.string.search_toast_destinations);
        } else if (destinationsEqual(viewModel.departurePlace, viewModel.arrivalPlace)) {
            return createValidationError(R.string.search_toast_destinations_equality);
        } else if (viewModel.departDate == null) {
            return createValidationError(R.string.search_toast_depart_date);
        } else if (DateUtils.isDateBeforeDateShiftLine(viewModel.departDate)) {
            return createValidationError(R.string.search_toast_wrong_depart_date);
        }
        return new ValidationResult(true, "");
    }

    private ValidationResult createValidationError(@StringRes int errorId) {
        return new ValidationResult(false, context.getString(errorId));
    }

    /**
     * Equal codes, or two airports of the same city.
     */
    private boolean destinationsEqual(PlaceAutocompleteItem departurePlace, PlaceAutocompleteItem arrivalPlace) {
        return departurePlace.getCode().equals(arrivalPlace.getCode())
                || ("airport".equals(departurePlace.getType()) && "airport".equals(arrivalPlace.getType())
                && departurePlace.getCityCode() != null && departurePlace.getCityCode().equals(arrivalPlace.getCityCode()));
    }
}
