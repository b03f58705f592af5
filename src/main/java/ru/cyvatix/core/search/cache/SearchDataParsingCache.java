/*
 * Holds the interning maps used by the Flight, String, string list and string matrix
 * deserializers; passing one instance to all of them makes equal values across a parse resolve to
 * the same object. Nothing here clears the maps, so they grow as long as the instance is kept.
 */
package ru.cyvatix.core.search.cache;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.cyvatix.core.search.object.Flight;

public class SearchDataParsingCache extends BaseCache {

	public Map<Flight, Flight> cachedFlights = new HashMap<>(MEDIUM_CACHE_SIZE);
	/**
	 * Strings get the larger initial capacity of 32768, the other maps 1024.
	 */
	public Map<String, String> cachedStrings = new HashMap<>(LARGE_CACHE_SIZE);
	public Map<List<String>, List<String>> cachedStringLists = new HashMap<>(MEDIUM_CACHE_SIZE);
	public Map<List<List<String>>, List<List<String>>> cachedStringMatrix = new HashMap<>(MEDIUM_CACHE_SIZE);

	@NonNull
	public Flight getCachedFlight(Flight flight) {
		return getCachedOrNewObject(flight, cachedFlights);
	}

	@NonNull
	public String getCachedString(String string) {
		return getCachedOrNewObject(string, cachedStrings);
	}

	public List<String> getCachedStringList(List<String> stringList) {
		return getCachedOrNewObject(stringList, cachedStringLists);
	}

	public List<List<String>> getCachedStringMatrix(List<List<String>> stringMatrix) {
		return getCachedOrNewObject(stringMatrix, cachedStringMatrix);
	}
}
