/*
 * Gson deserializer that parses a Flight with its own default Gson rather than the context, then
 * returns the equal Flight already held by the shared parsing cache, so repeated flights in one
 * response become a single instance.
 */
package ru.cyvatix.core.search.cache;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import ru.cyvatix.core.search.object.Flight;

public class FlightCacheDeserializer implements JsonDeserializer<Flight> {

	public SearchDataParsingCache parsingCache;
	public Gson gson = new Gson();

	public FlightCacheDeserializer(SearchDataParsingCache parsingCache) {
		this.parsingCache = parsingCache;
	}

	@Override
	public Flight deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
		final Flight flight = gson.fromJson(json, Flight.class);
		return parsingCache.getCachedFlight(flight);
	}
}
