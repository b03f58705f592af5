/*
 * View state of the simple search form. The form keeps one mutable Builder, changes it as the user
 * edits, and calls build() to get an immutable snapshot of all seven values for display. The
 * getters let code read the edited places and dates without building first. Places and passengers
 * are shared by reference between the builder and every snapshot taken from it.
 */
package ru.cyvatix.repositories.searching.models.simple;

import ru.cyvatix.api.places.entity.PlaceAutocompleteItem;
import ru.cyvatix.core.search.params.Passengers;

/**
 * What the simple search form shows: the two places, the dates (the return date counts only when
 * returnEnabled), passengers and trip class.
 */
public class SimpleSearchFormViewModel {

    public final PlaceAutocompleteItem departurePlace;
    public final PlaceAutocompleteItem arrivalPlace;
    public final String departDate;
    public final String returnDate;
    /**
     * Kept separate from returnDate, so switching return off does not lose the date.
     */
    public final boolean returnEnabled;
    public final Passengers passengers;
    public final String tripClass;

    /**
     * Fields are copied once; later builder edits do not reach this instance.
     */
    private SimpleSearchFormViewModel(Builder builder) {
        departurePlace = builder.departurePlace;
        arrivalPlace = builder.arrivalPlace;
        departDate = builder.departDate;
        returnDate = builder.returnDate;
        returnEnabled = builder.returnEnabled;
        passengers = builder.passengers;
        tripClass = builder.tripClass;
    }

    /**
     * Mutable: the form's edits change one builder, and each build takes a snapshot of it.
     */
    public static final class Builder {
        private PlaceAutocompleteItem departurePlace;
        private PlaceAutocompleteItem arrivalPlace;
        private String departDate;
        private String returnDate;
        /**
         * Defaults to false, so a builder never told otherwise describes a one-way trip.
         */
        private boolean returnEnabled;
        private Passengers passengers;
        private String tripClass;

        public Builder departurePlace(PlaceAutocompleteItem departurePlace) {
            this.departurePlace = departurePlace;
            return this;
        }

        public Builder arrivalPlace(PlaceAutocompleteItem arrivalPlace) {
            this.arrivalPlace = arrivalPlace;
            return this;
        }

        public Builder departDate(String departDate) {
            this.departDate = departDate;
            return this;
        }

        /**
         * Dates are plain strings whose format is not checked here. Turning returnEnabled off does
         * not clear this value, so it is still there when return is turned back on.
         */
        public Builder returnDate(String returnDate) {
            this.returnDate = returnDate;
            return this;
        }

        public Builder returnEnabled(boolean returnEnabled) {
            this.returnEnabled = returnEnabled;
            return this;
        }

        public Builder passengers(Passengers passengers) {
            this.passengers = passengers;
            return this;
        }

        public Builder tripClass(String tripClass) {
            this.tripClass = tripClass;
            return this;
        }

        /**
         * Getters exist for the places and dates only; passengers, trip class and returnEnabled
         * are read from a built model.
         */
        public PlaceAutocompleteItem getDeparturePlace() {
            return departurePlace;
        }

        public PlaceAutocompleteItem getArrivalPlace() {
            return arrivalPlace;
        }

        public String getDepartDate() {
            return departDate;
        }

        public String getReturnDate() {
            return returnDate;
        }

        /**
         * Each call makes a new independent object, so building after every edit is allowed.
         */
        public SimpleSearchFormViewModel build() {
            return new SimpleSearchFormViewModel(this);
        }
    }
}
