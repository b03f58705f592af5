/*
 * Serves as Retrofit's converter source for the search-ID request. Outgoing bodies go through the
 * shared RequestBodyConverter with the declared parameter type. Every response is decoded by
 * SearchIdConverter into SearchIdData.
 */
package ru.cyvatix.core.search.search_id_data;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

import ru.cyvatix.core.search.RequestBodyConverter;

public class SearchIdDataGsonConverterFactory extends Converter.Factory {

    public Gson gson;

    public SearchIdDataGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static SearchIdDataGsonConverterFactory create(Gson gson) {
        return new SearchIdDataGsonConverterFactory(gson);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        return new RequestBodyConverter<>(gson, type);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The requested type is never checked, so this factory handles every response on the
        // Retrofit instance it is added to, ahead of any factory registered after it.
        return new SearchIdConverter(gson);
    }
}
