/*
 * Immutable lookup parameters. The two-argument constructor delegates with searchableOnly set to
 * false.
 */
package ru.cyvatix.api.places.params;

/**
 * Looks a place up by its code among the given place types; searchableOnly keeps to places with
 * flights.
 */
public class PlaceParams {

    private final String code;
    private final boolean searchableOnly;
    /**
     * The array is kept as given, not copied, so a caller that changes it later changes what
     * getTypes returns.
     */
    private final String[] types;

    public PlaceParams(String code, String[] types) {
        this(code, false, types);
    }

    public PlaceParams(String code, boolean searchableOnly, String[] types) {
        this.code = code;
        this.searchableOnly = searchableOnly;
        this.types = types;
    }

    public String getCode() {
        return code;
    }

    public boolean isSearchableOnly() {
        return searchableOnly;
    }

    public String[] getTypes() {
        return types;
    }
}
