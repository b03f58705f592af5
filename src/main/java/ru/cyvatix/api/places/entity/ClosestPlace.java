/*
 * A Gson-filled holder for one entry of the closest-places answer. Its nearest airports arrive as
 * full Place objects that can be mapped further.
 */
package ru.cyvatix.api.places.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A place without flights of its own, with the airports nearest to it.
 */
public class ClosestPlace {

    private String code;
    private String name;
    private Coordinates coordinates;
    @SerializedName("nearest_places")
    private List<Place> nearestPlaces;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public Coordinates getCoordinates() {
        return coordinates;
    }

    public List<Place> getNearestPlaces() {
        return nearestPlaces;
    }
}
