/*
 * A Retrofit converter that turns a request value into a JSON body with the injected Gson.
 */
package ru.cyvatix.core.search;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

/**
 * Writes a request body as JSON of the declared type.
 */
public class RequestBodyConverter<T> implements Converter<T, RequestBody> {

    public static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");

    public final Gson gson;
    public final Type type;

    public RequestBodyConverter(Gson gson, Type type) {
        this.gson = gson;
        this.type = type;
    }

    @Override
    public RequestBody convert(T value) {
        // Serializing with the declared type rather than the runtime class follows its generic
        // parameters, and the UTF-8 bytes match the charset named in MEDIA_TYPE.
        return RequestBody.create(MEDIA_TYPE, gson.toJson(value, type).getBytes(Charset.forName("UTF-8")));
    }
}
