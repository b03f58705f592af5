/*
 * Gson deserializer that parses a JSON array into a list of strings with its own default Gson and
 * returns the equal list already held by the shared parsing cache, or stores this one.
 */
package ru.cyvatix.core.search.cache;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class StringListCacheDeserializer implements JsonDeserializer<List<String>> {

	public SearchDataParsingCache parsingCache;
	public Gson gson = new Gson();
	/**
	 * The TypeToken keeps the String element type, which erasure would drop, so Gson builds a list
	 * of strings.
	 */
	public Type stringListType = new TypeToken<List<String>>() {}.getType();

	public StringListCacheDeserializer(SearchDataParsingCache parsingCache) {
		this.parsingCache = parsingCache;
	}

	@Override
	public List<String> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
		final List<String> stringList = gson.fromJson(json, stringListType);
		return parsingCache.getCachedStringList(stringList);
	}
}
