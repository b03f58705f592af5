/*
 * A Gson-filled package of results. Fields with initializers keep them when their keys are absent,
 * while airline rules, segments and meta stay null. minPrice has neither @Expose nor
 * @SerializedName and is changed through setMinPrice.
 */
package ru.cyvatix.core.search.object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.cyvatix.core.debug.MetaInf;

/**
 * One package of search results. The last package of a search carries only the search id; the
 * collections then stay empty rather than null.
 */
public class SearchData {

    @Expose
    @SerializedName("search_id")
    public String searchId;

    @Expose
    public String status;

    /**
     * An explicit JSON null still replaces this empty list with null.
     */
    @Expose
    public List<Proposal> proposals = new ArrayList<>();

    @Expose
    public Map<String, AirlineData> airlines = new HashMap<>();

    @Expose
    public Map<String, AirportData> airports = new HashMap<>();

    @Expose
    @SerializedName("gates_info")
    public Map<String, GateData> gatesInfo = new HashMap<>();

    @Expose
    @SerializedName("airline_rules")
    public Map<String, AirlineRules> airlineRules;

    @Expose
    public List<ResultsSegment> segments;

    @Expose
    @SerializedName("meta")
    public MetaInf metaInf;

    public long minPrice;

    public Map<String, AirlineData> getAirlines() {
        return airlines;
    }

    public Map<String, AirlineRules> getAirlineRules() {
        return airlineRules;
    }

    public Map<String, AirportData> getAirports() {
        return airports;
    }

    /**
     * Looks the id up in gatesInfo and returns null for an unknown id.
     */
    public GateData getGateById(String id) {
        return gatesInfo.get(id);
    }

    public Map<String, GateData> getGatesInfo() {
        return gatesInfo;
    }

    public MetaInf getMetaInf() {
        return metaInf;
    }

    public long getMinPrice() {
        return minPrice;
    }

    public List<Proposal> getProposals() {
        return proposals;
    }

    public String getSearchId() {
        return searchId;
    }

    public List<ResultsSegment> getSegments() {
        return segments;
    }

    public String getStatus() {
        return status;
    }

    public void setMinPrice(long minPrice) {
        this.minPrice = minPrice;
    }

    /**
     * Replaces the list reference, so getProposals then returns the new list.
     */
    public void setProposals(List<Proposal> proposals) {
        this.proposals = proposals;
    }
}
