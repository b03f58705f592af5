/*
 * Gson deserializer that parses a nested JSON array into a list of string lists with its own
 * default Gson and returns the equal matrix already held by the shared parsing cache, or stores
 * this one.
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

public class StringMatrixCacheDeserializer implements JsonDeserializer<List<List<String>>> {

	public SearchDataParsingCache parsingCache;
	public Gson gson = new Gson();
	/**
	 * The TypeToken keeps the full nested generic type, which erasure would lose, so inner
	 * elements become lists of strings.
	 */
	public Type stringMatrixType = new TypeToken<List<List<String>>>() {}.getType();

	public StringMatrixCacheDeserializer(SearchDataParsingCache parsingCache) {
		this.parsingCache = parsingCache;
	}

	@Override
	public List<List<String>> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
		final List<List<String>> stringMatrix = gson.fromJson(json, stringMatrixType);
		return parsingCache.getCachedStringMatrix(stringMatrix);
	}
}
