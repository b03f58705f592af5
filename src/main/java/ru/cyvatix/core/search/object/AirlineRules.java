/*
 * Carries an airline's checked-baggage and hand-luggage rules as free text plus a relative flag,
 * filled by Gson through the exposed fields or by the three-argument constructor.
 */
package ru.cyvatix.core.search.object;

import com.google.gson.annotations.Expose;

public class AirlineRules {
    @Expose
    public String baggage;
    @Expose
    public String handbags;
    @Expose
    public boolean relative;

    /**
     * Leaves both texts null and relative false, so both has...Info checks return false until a
     * setter runs.
     */
    public AirlineRules() {
    }

    public AirlineRules(String baggage, String handbags, Boolean relative) {
        this.baggage = baggage;
        this.handbags = handbags;
        this.relative = relative;
    }

    public String getBaggage() {
        return baggage;
    }

    public String getHandbags() {
        return handbags;
    }

    /**
     * A null text and an empty text both count as having no information.
     */
    public boolean hasBaggageInfo() {
        return baggage != null && !baggage.isEmpty();
    }

    public boolean hasHandbagsInfo() {
        return handbags != null && !handbags.isEmpty();
    }

    public boolean isRelative() {
        return relative;
    }

    public void setBaggage(String baggage) {
        this.baggage = baggage;
    }

    public void setHandbags(String handbags) {
        this.handbags = handbags;
    }

    public void setRelative(boolean relative) {
        this.relative = relative;
    }
}
