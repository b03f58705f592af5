/*
 * Decodes a Retrofit response body into a single SearchIdData by passing the body's byte stream to
 * a SearchIdDataParser. A fresh parser is built from the stored Gson on every call.
 */
package ru.cyvatix.core.search.search_id_data;

import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

import ru.cyvatix.core.search.object.SearchIdData;
import ru.cyvatix.core.search.parsing.SearchIdDataParser;

public class SearchIdConverter implements Converter<ResponseBody, SearchIdData> {

    public Gson gson;

    public SearchIdConverter(Gson gson) {
        this.gson = gson;
    }

    @Override
    public SearchIdData convert(ResponseBody responseBody) throws IOException {
        SearchIdDataParser searchIdDataParser = new SearchIdDataParser(gson);
        try {
            return searchIdDataParser.parseSearchIdDataJsonString(responseBody.byteStream());
        } catch (IOException e) {
            // An I/O failure from the parser is rethrown wrapped in a new IOException, so callers
            // find the original failure as its cause.
            throw new IOException(e);
        }
    }
}
