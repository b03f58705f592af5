/*
 * An immutable request body: Gson serializes the one client info given to the constructor under
 * client_info.
 */
package ru.cyvatix.api.mobile_intelligence.params;

import com.google.gson.annotations.SerializedName;

import ru.cyvatix.core.ads.api.entity.ClientInfo;

/**
 * The body of a search recommendations request: who asks.
 */
public class SearchRecommendationsParams {

    @SerializedName("client_info")
    public final ClientInfo clientInfo;

    public SearchRecommendationsParams(ClientInfo clientInfo) {
        this.clientInfo = clientInfo;
    }
}
