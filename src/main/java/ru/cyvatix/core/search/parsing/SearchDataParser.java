/*
 * Parses a results stream into packages in two passes: Gson with cache-backed adapters builds the
 * objects, then a loop swaps each offer's baggage info for a shared equal one. Both caches live
 * only for one call, so separate responses never share objects.
 */
package ru.cyvatix.core.search.parsing;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;

import ru.cyvatix.core.search.cache.BaggageCache;
import ru.cyvatix.core.search.cache.FlightCacheDeserializer;
import ru.cyvatix.core.search.cache.SearchDataParsingCache;
import ru.cyvatix.core.search.cache.StringCacheDeserializer;
import ru.cyvatix.core.search.cache.StringListCacheDeserializer;
import ru.cyvatix.core.search.cache.StringMatrixCacheDeserializer;
import ru.cyvatix.core.search.object.Flight;
import ru.cyvatix.core.search.object.Proposal;
import ru.cyvatix.core.search.object.SearchData;
import ru.cyvatix.core.search.object.Terms;

/**
 * Parses a results response (a JSON array of packages). Each parse has its own caches, so equal
 * strings, string lists, flights and baggage infos within one response share one object.
 */
public class SearchDataParser {

    public final Gson gson;

    public SearchDataParser(Gson gson) {
        this.gson = gson;
    }

    public List<SearchData> parseSearchDataJsonString(InputStream inputStream) throws IOException {
        SearchDataParsingCache parsingCache = new SearchDataParsingCache();
        // newBuilder copies the injected Gson's settings into a new instance, so the cache
        // adapters never reach the shared Gson. Each adapter covers one type: String, List of
        // String, List of List of String and Flight.
        Gson parsingGson = gson.newBuilder()
                .registerTypeAdapter(String.class, new StringCacheDeserializer(parsingCache))
                .registerTypeAdapter(new TypeToken<List<String>>() {}.getType(), new StringListCacheDeserializer(parsingCache))
                .registerTypeAdapter(new TypeToken<List<List<String>>>() {}.getType(), new StringMatrixCacheDeserializer(parsingCache))
                .registerTypeAdapter(Flight.class, new FlightCacheDeserializer(parsingCache))
                .create();
        Type listType = new TypeToken<List<SearchData>>() {}.getType();
        List<SearchData> searchDataList;
        try {
            // The stream is decoded as UTF-8 whatever the platform default is.
            searchDataList = parsingGson.fromJson(new InputStreamReader(inputStream, Charset.forName("UTF-8")), listType);
        } catch (JsonParseException e) {
            // Wrapping keeps IOException as the only declared exception, so callers catch one type
            // for both read errors and format errors.
            throw new IOException(e);
        }
        BaggageCache baggageCache = new BaggageCache();
        for (SearchData searchData : searchDataList) {
            for (Proposal proposal : searchData.getProposals()) {
                // Proposals whose terms map is null have no offers to deduplicate.
                if (proposal.getTerms() == null) {
                    continue;
                }
                for (Map<String, Terms> gateTerms : proposal.getTerms().values()) {
                    for (Terms terms : gateTerms.values()) {
                        // Null terms and terms without baggage info are left as they are; every
                        // other offer gets the cache's instance.
                        if (terms != null && terms.getBaggageInfo() != null) {
                            terms.setBaggageInfo(baggageCache.getCachedProposalBaggageInfo(terms.getBaggageInfo()));
                        }
                    }
                }
            }
        }
        return searchDataList;
    }
}
