/*
 * Supplies Retrofit with converters for the search-results endpoint. Request bodies of any type
 * are serialized through the shared RequestBodyConverter using the given Gson. Every response body
 * is decoded as a list of SearchData, whatever type Retrofit asks for.
 */
package ru.cyvatix.core.search.search_data;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

import ru.cyvatix.core.search.RequestBodyConverter;

public class SearchDataGsonConverterFactory extends Converter.Factory {

    public Gson gson;

    public SearchDataGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static SearchDataGsonConverterFactory create(Gson gson) {
        return new SearchDataGsonConverterFactory(gson);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        return new RequestBodyConverter<>(gson, type);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The requested type is never checked, so this factory answers for every response type on
        // the Retrofit instance it is added to, ahead of any factory registered after it.
        return new SearchDataListConverter(gson);
    }
}
