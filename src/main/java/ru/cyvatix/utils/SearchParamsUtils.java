/*
 * Maps place-type text to the stored int and back; the reverse is not one-to-one, since unknown
 * widens to both types.
 */
package ru.cyvatix.utils;

/**
 * The place type of a search segment end, stored as an int: 0 when unknown, then airport and city.
 */
public class SearchParamsUtils {

    public static final int SEGMENT_TYPE_UNKNOWN = 0;
    public static final int SEGMENT_TYPE_AIRPORT = 1;
    public static final int SEGMENT_TYPE_CITY = 2;

    public static int convertToSegmentType(String placeType) {
        // Matching is exact and case-sensitive; null, "Airport" or any other text gives
        // SEGMENT_TYPE_UNKNOWN.
        if ("airport".equals(placeType)) {
            return SEGMENT_TYPE_AIRPORT;
        } else if ("city".equals(placeType)) {
            return SEGMENT_TYPE_CITY;
        }
        return SEGMENT_TYPE_UNKNOWN;
    }

    /**
     * The place types to look a stored code up with; an unknown type tries both.
     */
    public static String[] convertToPlaceType(int segmentType) {
        // Any int besides 1 and 2 falls to the default, so a stored 0 or an out-of-range value
        // both give the two types, airport first.
        switch (segmentType) {
            case SEGMENT_TYPE_AIRPORT:
                return new String[]{"airport"};
            case SEGMENT_TYPE_CITY:
                return new String[]{"city"};
            default:
                return new String[]{"airport", "city"};
        }
    }
}
