/*
 * Immutable snapshot of one open-jaw leg, made by its builder. The form edits the builder and
 * reads the current values back through its getters before build() freezes them.
 */
package ru.cyvatix.repositories.searching.models.openjaw;

import ru.cyvatix.api.places.entity.PlaceAutocompleteItem;

/**
 * One leg of the open-jaw form.
 */
public class OpenJawViewSegment {

    public final PlaceAutocompleteItem departurePlace;
    public final PlaceAutocompleteItem arrivalPlace;
    public final String date;

    /**
     * Copies the three values once; later builder edits do not reach this object.
     */
    private OpenJawViewSegment(Builder builder) {
        departurePlace = builder.departurePlace;
        arrivalPlace = builder.arrivalPlace;
        date = builder.date;
    }

    public static final class Builder {
        private PlaceAutocompleteItem departurePlace;
        private PlaceAutocompleteItem arrivalPlace;
        private String date;

        /**
         * Setters return the builder, so calls chain; unset values stay null.
         */
        public Builder departurePlace(PlaceAutocompleteItem departurePlace) {
            this.departurePlace = departurePlace;
            return this;
        }

        public Builder arrivalPlace(PlaceAutocompleteItem arrivalPlace) {
            this.arrivalPlace = arrivalPlace;
            return this;
        }

        public Builder date(String date) {
            this.date = date;
            return this;
        }

        /**
         * Lets the form read the leg as currently edited without building a snapshot.
         */
        public PlaceAutocompleteItem getDeparturePlace() {
            return departurePlace;
        }

        public PlaceAutocompleteItem getArrivalPlace() {
            return arrivalPlace;
        }

        public String getDate() {
            return date;
        }

        /**
         * Each call makes a new independent object.
         */
        public OpenJawViewSegment build() {
            return new OpenJawViewSegment(this);
        }
    }
}
