/*
 * Extends a search segment with origin and destination countries and the original origin and
 * destination values read from the results JSON. It defines value equality over seven fields,
 * three of them inherited.
 */
package ru.cyvatix.core.search.object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.cyvatix.core.search.params.Segment;

public class ResultsSegment extends Segment {

    @Expose
    @SerializedName("origin_country")
    public String originCountry;

    @Expose
    @SerializedName("destination_country")
    public String destinationCountry;

    /**
     * Serialized as original_origin; equals treats it apart from origin, so two segments with the
     * same origin but different original values are not equal.
     */
    @Expose
    @SerializedName("original_origin")
    public String originalOrigin;

    @Expose
    @SerializedName("original_destination")
    public String originalDestination;

    /**
     * Compares the inherited origin, destination and date plus the four fields declared here, with
     * a null matching only a null. Any other inherited state is ignored, and the getClass test
     * means that, from this side, neither a subclass instance nor a plain Segment is ever equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        ResultsSegment that = (ResultsSegment) o;

        if (origin != null ? !origin.equals(that.origin) : that.origin != null)
            return false;
        if (destination != null ? !destination.equals(that.destination) : that.destination != null)
            return false;
        if (date != null ? !date.equals(that.date) : that.date != null)
            return false;
        if (originalOrigin != null ? !originalOrigin.equals(that.originalOrigin) : that.originalOrigin != null)
            return false;
        if (originalDestination != null ? !originalDestination.equals(that.originalDestination) : that.originalDestination != null)
            return false;
        if (originCountry != null ? !originCountry.equals(that.originCountry) : that.originCountry != null)
            return false;
        return destinationCountry != null ? destinationCountry.equals(that.destinationCountry) : that.destinationCountry == null;

    }

    public String getDestinationCountry() {
        return destinationCountry;
    }

    public String getOriginCountry() {
        return originCountry;
    }

    public String getOriginalDestination() {
        return originalDestination;
    }

    public String getOriginalOrigin() {
        return originalOrigin;
    }

    @Override
    public int hashCode() {
        // Combines the same seven fields in the same order as equals, each null adding 0, so
        // objects equal under equals share a hash; with all seven null the result is 0.
        int result;
        result = (origin != null ? origin.hashCode() : 0);
        result = 31 * result + (destination != null ? destination.hashCode() : 0);
        result = 31 * result + (date != null ? date.hashCode() : 0);
        result = 31 * result + (originalOrigin != null ? originalOrigin.hashCode() : 0);
        result = 31 * result + (originalDestination != null ? originalDestination.hashCode() : 0);
        result = 31 * result + (originCountry != null ? originCountry.hashCode() : 0);
        result = 31 * result + (destinationCountry != null ? destinationCountry.hashCode() : 0);
        return result;
    }

    public void setDestinationCountry(String destinationCountry) {
        this.destinationCountry = destinationCountry;
    }

    public void setOriginCountry(String originCountry) {
        this.originCountry = originCountry;
    }

    public void setOriginalDestination(String originalDestination) {
        this.originalDestination = originalDestination;
    }

    public void setOriginalOrigin(String originalOrigin) {
        this.originalOrigin = originalOrigin;
    }

}
