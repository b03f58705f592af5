/*
 * Checks a simple-form search in two steps. validateSearchFormViewModel corrects the builder's
 * return date in place. validateSearchModelForRestrictions turns the first broken rule into a
 * ValidationResult, with a localised message read from the Application's resources.
 */
package ru.cyvatix.screen.searchform.simple.validator;

import android.app.Application;

import androidx.annotation.StringRes;

import javax.inject.Inject;

import ru.cyvatix.api.places.entity.PlaceAutocompleteItem;
import ru.cyvatix.base.R;
import ru.cyvatix.repositories.searching.models.simple.SimpleSearchFormViewModel;
import ru.cyvatix.utils.DateUtils;

/**
 * The checks of the simple form, in the manner of the open-jaw form's validator.
 */
public class SimpleSearchParamsValidator {

    public Application context;

    @Inject
    public SimpleSearchParamsValidator(Application context) {
        this.context = context;
    }

    /**
     * Keeps the return date from coming before the depart date. A depart date that is over is
     * left, for the search to refuse with its message.
     */
    public void validateSearchFormViewModel(SimpleSearchFormViewModel.Builder builder) {
        String departDate = builder.getDepartDate();
        String returnDate = builder.getReturnDate();
        // Equal days are not before each other, so a same-day return is kept. A depart on the 10th
        // with a return on the 8th leaves both dates on the 10th.
        if (departDate != null && returnDate != null && DateUtils.isFirstDateBeforeSecondDateWithDayAccuracy(returnDate, departDate)) {
            builder.returnDate(departDate);
        }
    }

    /**
     * Only the first failure is reported: missing places, then equal places, then a missing
     * depart date, then a past one.
     */
    public ValidationResult validateSearchModelForRestrictions(SimpleSearchFormViewModel viewModel) {
        // Equality is tested only once both places are set, and the depart date is tested for the
        // past only once it is not null.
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
        // Two airports with the same city code count as equal. An airport and the city it belongs
        // to do not, unless their codes match. A departure with no city code is compared by code
        // alone.
        return departurePlace.getCode().equals(arrivalPlace.getCode())
                || ("airport".equals(departurePlace.getType()) && "airport".equals(arrivalPlace.getType())
                && departurePlace.getCityCode() != null && departurePlace.getCityCode().equals(arrivalPlace.getCityCode()));
    }
}
