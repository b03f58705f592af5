/*
 * One Retrofit call: the client info in SearchRecommendationsParams is posted as the JSON body,
 * and the answer arrives once as SearchRecommendations.
 */
package ru.cyvatix.api.mobile_intelligence

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST
import ru.cyvatix.api.mobile_intelligence.objects.SearchRecommendations
import ru.cyvatix.api.mobile_intelligence.params.SearchRecommendationsParams

/**
 * The mobile intelligence API: what the server suggests to this client. Its base URL is
 * NetworkModule.MOBILE_INTELLIGENCE_BASE_URL.
 */
object MobileIntelligenceApi {

    /**
     * The client info travels as a JSON body, which is why the call is a POST.
     */
    interface Service {

        /**
         * A trip to offer in the search form of a first start, chosen for the client.
         */
        @POST("search_recommendations")
        fun getSearchRecommendations(@Body params: SearchRecommendationsParams): Single<SearchRecommendations>
    }
}
