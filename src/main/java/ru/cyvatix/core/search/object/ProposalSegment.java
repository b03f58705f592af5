/*
 * Gson fills the flights list from the JSON key "flight", and the list is null when that key is
 * absent.
 */
package ru.cyvatix.core.search.object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One segment (direction) of a proposal: its flights in order.
 */
public class ProposalSegment {

    @Expose
    @SerializedName("flight")
    public List<Flight> flights;

    public List<Flight> getFlights() {
        return flights;
    }
}
