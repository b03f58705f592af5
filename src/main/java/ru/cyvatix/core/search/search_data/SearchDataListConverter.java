/*
 * Turns a Retrofit response body into a list of SearchData by handing the body's raw byte stream
 * to a SearchDataParser. The parser is built once per converter from the given Gson and is reused
 * for every conversion.
 */
package ru.cyvatix.core.search.search_data;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Converter;

import ru.cyvatix.core.search.object.SearchData;
import ru.cyvatix.core.search.parsing.SearchDataParser;

public class SearchDataListConverter implements Converter<ResponseBody, List<SearchData>> {

    public SearchDataParser searchDataParser;

    public SearchDataListConverter(Gson gson) {
        searchDataParser = new SearchDataParser(gson);
    }

    @Override
    public List<SearchData> convert(ResponseBody responseBody) throws IOException {
        // The parser reads the bytes directly and receives no decoded string.
        InputStream inputStream = responseBody.byteStream();
        return searchDataParser.parseSearchDataJsonString(inputStream);
    }
}
