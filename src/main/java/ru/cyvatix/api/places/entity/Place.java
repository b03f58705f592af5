/*
 * Gson fills this class from place JSON. It then becomes a PlaceAutocompleteItem for the UI and,
 * through that item, a DatabasePlaceData row, so both outputs come from one mapping.
 */
package ru.cyvatix.api.places.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import ru.cyvatix.db.objects.DatabasePlaceData;

/**
 * A place as the places API sends it.
 */
public class Place {

    /**
     * Unannotated fields use their own names as JSON keys. When the JSON omits them, weight and
     * searchable keep 0 and false.
     */
    private String code;
    private String type;
    private String name;
    @SerializedName("city_code")
    private String cityCode;
    @SerializedName("city_name")
    private String cityName;
    @SerializedName("country_code")
    private String countryCode;
    @SerializedName("country_name")
    private String countryName;
    @SerializedName("state_code")
    private String stateCode;
    @SerializedName("main_airport_name")
    private String mainAirportName;
    @SerializedName("index_strings")
    private List<String> indexStrings;
    private Coordinates coordinates;
    private int weight;
    private boolean searchable;

    public Coordinates getCoordinates() {
        return coordinates;
    }

    /**
     * indexStrings is the only field swapped for a default. The Kotlin builder takes a non-null
     * List, and passing a Java null there would throw at the call.
     */
    public PlaceAutocompleteItem toPlaceAutocompleteItem() {
        return new PlaceAutocompleteItem.Builder()
                .type(type)
                .code(code)
                .name(name)
                .cityCode(cityCode)
                .cityName(cityName)
                .countryCode(countryCode)
                .countryName(countryName)
                .stateCode(stateCode)
                .mainAirportName(mainAirportName)
                .indexStrings(indexStrings != null ? indexStrings : new ArrayList<>())
                .coordinates(coordinates)
                .weight(weight)
                .searchable(searchable)
                .build();
    }

    /**
     * Going through the autocomplete item means coordinates and index strings are flattened the
     * same way in both places.
     */
    public DatabasePlaceData toDatabasePlaceData() {
        return toPlaceAutocompleteItem().toDatabasePlaceData();
    }
}
