/*
 * Mutable builder for the best-prices query: set the fields, then getUrlParams turns them into the
 * map that BestPricesService sends.
 */
package ru.cyvatix.api.bestprices.params;

import java.util.HashMap;
import java.util.Map;

/**
 * The query of a best-prices request.
 */
public class BestPricesParams {

    private String origin;
    private String beginningDate;
    private int tripClass;
    private boolean direct;
    private boolean showToAffiliates;
    private int quantity;

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setBeginningDate(String beginningDate) {
        this.beginningDate = beginningDate;
    }

    public void setTripClass(int tripClass) {
        this.tripClass = tripClass;
    }

    public void setDirect(boolean direct) {
        this.direct = direct;
    }

    public void setShowToAffiliates(boolean showToAffiliates) {
        this.showToAffiliates = showToAffiliates;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    /**
     * Builds a new map on each call, with one_way always false. Unset ints give "0" and unset
     * booleans "false"; e.g. tripClass 0 and quantity 30 give trip_class=0 and limit=30. An unset
     * origin or date is put as null, which Retrofit's QueryMap rejects, so both must be set first.
     */
    public Map<String, String> getUrlParams() {
        Map<String, String> params = new HashMap<>();
        params.put("origin", origin);
        params.put("beginning_of_period", beginningDate);
        params.put("trip_class", String.valueOf(tripClass));
        params.put("one_way", "false");
        params.put("direct", String.valueOf(direct));
        params.put("show_to_affiliates", String.valueOf(showToAffiliates));
        params.put("limit", String.valueOf(quantity));
        return params;
    }
}
