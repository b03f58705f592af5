/*
 * A Retrofit interface in which each method returns a Call that does nothing until it is executed
 * or enqueued against the configured base URL.
 */
package ru.cyvatix.core.search;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import ru.cyvatix.core.search.object.SearchData;
import ru.cyvatix.core.search.object.SearchIdData;
import ru.cyvatix.core.search.params.SearchParams;

/**
 * The flight search API: a search is started with its params as JSON, then its results are polled
 * by search id in packages.
 */
public interface SearchService {

    @POST("start")
    Call<SearchIdData> getCyvatixSearchIdData(@Body SearchParams searchParams);

    /**
     * Retrofit appends uuid and rnd as query parameters and leaves out any that are null.
     */
    @GET("results")
    Call<List<SearchData>> getSearchResultsPart(@Query("uuid") String searchId, @Query("rnd") String random);
}
