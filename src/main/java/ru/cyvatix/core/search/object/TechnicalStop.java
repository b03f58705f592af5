package ru.cyvatix.core.search.object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A stop of a flight without a change of plane. Compared by value, since Flight compares its
 * stops.
 */
public class TechnicalStop implements Serializable {

    @Expose
    @SerializedName("airport_code")
    public String airportCode;

    public String getAirportCode() {
        return airportCode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TechnicalStop that = (TechnicalStop) o;
        return airportCode != null ? airportCode.equals(that.airportCode) : that.airportCode == null;
    }

    @Override
    public int hashCode() {
        return airportCode != null ? airportCode.hashCode() : 0;
    }
}
