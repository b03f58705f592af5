/*
 * Holds one airline record read from JSON by Gson, with @SerializedName mapping the snake_case
 * keys onto fields. The average rate is kept as text and becomes a number only when read through
 * getAverageRate.
 */
package ru.cyvatix.core.search.object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AirlineData {
    @SerializedName("alliance_name")
    @Expose
    public String allianceName;
    @SerializedName("average_rate")
    @Expose
    public String averageRate;
    @Expose
    public Integer id;
    @Expose
    public boolean lowcost;
    @Expose
    public String name;

    public String getAllianceName() {
        return allianceName;
    }

    /**
     * Parses the stored text on every call: null or empty text yields 0.0, "4.5" yields 4.5, and
     * text that is not a number makes Double.parseDouble throw NumberFormatException.
     */
    public Double getAverageRate() {
        if (averageRate != null && averageRate.length() != 0) {
            return Double.parseDouble(averageRate);
        } else {
            return 0.0;
        }
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isLowcost() {
        return lowcost;
    }

    public void setAllianceName(String allianceName) {
        this.allianceName = allianceName;
    }

    /**
     * Stores the number back as text, so 4.5 is kept as "4.5" and getAverageRate reads it back as
     * 4.5.
     */
    public void setAverageRate(Double averageRate) {
        this.averageRate = Double.toString(averageRate);
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLowcost(boolean lowcost) {
        this.lowcost = lowcost;
    }

    public void setName(String name) {
        this.name = name;
    }
}
