/*
 * Carries the result of picking an airport: the chosen place, a picker type, an optional request
 * code and a source string, gathered in the nested Builder and then fixed in final fields.
 */
package ru.cyvatix.screen.airportselector.events;

import androidx.annotation.Nullable;

import ru.cyvatix.api.places.entity.PlaceAutocompleteItem;

public class AirportSelectedEvent {

	public final PlaceAutocompleteItem placeData;
	public final int airportPickerType;
	@Nullable
	public final String requestCode;
	public final String airportSource;

	/**
	 * Copies the builder's values at construction, so changing or reusing the builder afterwards
	 * leaves this event unchanged.
	 */
	private AirportSelectedEvent(Builder builder) {
		airportPickerType = builder.airportPickerType;
		airportSource = builder.airportSource;
		placeData = builder.placeData;
		requestCode = builder.requestCode;
	}

	/**
	 * A field whose setter is never called stays null, or 0 for airportPickerType, because build
	 * checks nothing.
	 */
	public static final class Builder {
		public PlaceAutocompleteItem placeData;
		public int airportPickerType;
		public String requestCode;
		public String airportSource;

		public Builder() {
		}

		public Builder placeData(PlaceAutocompleteItem placeData) {
			this.placeData = placeData;
			return this;
		}

		public Builder airportPickerType(int airportPickerType) {
			this.airportPickerType = airportPickerType;
			return this;
		}

		public Builder requestCode(String requestCode) {
			this.requestCode = requestCode;
			return this;
		}

		public Builder airportSource(String airportSource) {
			this.airportSource = airportSource;
			return this;
		}

		public AirportSelectedEvent build() {
			return new AirportSelectedEvent(this);
		}
	}
}
