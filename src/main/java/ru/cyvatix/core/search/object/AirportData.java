/*
 * Describes an airport or station read from JSON: its location, name, a rate kept as text, bus and
 * railway flags, and a map of alternative name forms keyed by case code.
 * getAirportNameInSpecificCase picks a name form from that map and falls back to the plain name.
 * getAverageRate turns the stored text into a number.
 */
package ru.cyvatix.core.search.object;

import androidx.annotation.Nullable;
import androidx.annotation.StringDef;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

public class AirportData {

    /**
     * Has source retention only, so it just lets lint limit arguments to the five case constants
     * below; nothing checks the value at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({PR_CASE, RO_CASE, DA_CASE, VI_CASE, TV_CASE})
    public @interface NounCase {}

    public static final String PR_CASE = "pr";
    public static final String RO_CASE = "ro";
    public static final String DA_CASE = "da";
    public static final String VI_CASE = "vi";
    public static final String TV_CASE = "tv";

    @SerializedName("country_code")
    public String countryCode;
    @Expose
    public String city;
    @Expose
    public String country;
    @SerializedName("average_rate")
    @Expose
    public String averageRate;
    @Expose
    public String name;
    @SerializedName("bus_station")
    @Expose
    public boolean busStation;
    @SerializedName("railway_station")
    @Expose
    public boolean railwayStation;
    @Expose
    public Map<String, String> cases;

    /**
     * Looks the code up in cases and returns the plain name when the map is null or has no entry
     * for it. With a map holding only a PR_CASE entry, a request for RO_CASE returns name.
     */
    public String getAirportNameInSpecificCase(@NounCase String nounCase) {
        if (cases != null) {
            final String caseName = cases.get(nounCase);

            if (caseName != null) {
                return caseName;
            } else {
                return name;
            }
        }
        return name;
    }

    /**
     * Null or empty text gives 0.0; any other text is parsed, so a non-numeric value throws
     * NumberFormatException.
     */
    public Double getAverageRate() {
        if (averageRate != null && averageRate.length() != 0) {
            return Double.parseDouble(averageRate);
        } else {
            return 0.0;
        }
    }

    /**
     * Null when the JSON carried no cases object, so callers must check before iterating.
     */
    @Nullable
    public Map<String, String> getCases() {
        return cases;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getName() {
        return name;
    }

    public boolean isBusStation() {
        return busStation;
    }

    public boolean isRailwayStation() {
        return railwayStation;
    }

    public void setAverageRate(String averageRate) {
        this.averageRate = averageRate;
    }

    public void setBusStation(boolean busStation) {
        this.busStation = busStation;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRailwayStation(boolean railwayStation) {
        this.railwayStation = railwayStation;
    }
}
