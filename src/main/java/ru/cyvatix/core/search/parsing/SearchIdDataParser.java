/*
 * Maps a UTF-8 JSON stream onto SearchIdData with the Gson handed in, so its configured adapters
 * decide how fields are read. Closing the stream is left to the caller.
 */
package ru.cyvatix.core.search.parsing;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import ru.cyvatix.core.search.object.SearchIdData;

/**
 * Parses a search-start response.
 */
public class SearchIdDataParser {

    public final Gson gson;

    public SearchIdDataParser(Gson gson) {
        this.gson = gson;
    }

    public SearchIdData parseSearchIdDataJsonString(InputStream inputStream) throws IOException {
        try {
            return gson.fromJson(new InputStreamReader(inputStream, Charset.forName("UTF-8")), SearchIdData.class);
        } catch (JsonParseException e) {
            // JsonSyntaxException and JsonIOException both extend JsonParseException, so read and
            // syntax failures alike reach callers as IOException.
            throw new IOException(e);
        }
    }
}
