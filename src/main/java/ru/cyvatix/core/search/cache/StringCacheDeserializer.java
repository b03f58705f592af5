/*
 * Gson deserializer that reads a JSON value as a String with a separate default Gson and returns
 * the equal String already held by the shared parsing cache, storing this one when it is new.
 */
package ru.cyvatix.core.search.cache;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class StringCacheDeserializer implements JsonDeserializer<String> {

	public SearchDataParsingCache parsingCache;
	public Gson gson = new Gson();

	public StringCacheDeserializer(SearchDataParsingCache parsingCache) {
		this.parsingCache = parsingCache;
	}

	@Override
	public String deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
		final String string = gson.fromJson(json, String.class);
		return parsingCache.getCachedString(string);
	}
}
