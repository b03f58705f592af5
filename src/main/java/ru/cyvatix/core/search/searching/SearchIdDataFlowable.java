/*
 * Wraps one synchronous request that submits SearchParams and obtains SearchIdData, exposed as an
 * RxJava Flowable source. On success it emits the body once and completes. Socket timeouts and
 * unknown hosts become ConnectionException, other exceptions pass through unchanged, and a null
 * response or HTTP code of 400 or above becomes ServerException. Errors are delivered only while
 * the subscriber has not cancelled.
 */
package ru.cyvatix.core.search.searching;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.Response;

import ru.cyvatix.core.http.exception.ConnectionException;
import ru.cyvatix.core.http.exception.ServerException;
import ru.cyvatix.core.search.SearchService;
import ru.cyvatix.core.search.object.SearchIdData;
import ru.cyvatix.core.search.params.SearchParams;

public class SearchIdDataFlowable implements FlowableOnSubscribe<SearchIdData> {

    public SearchService searchService;
    public SearchParams searchParams;

    public SearchIdDataFlowable(SearchService searchService, SearchParams searchParams) {
        this.searchService = searchService;
        this.searchParams = searchParams;
    }

    @Override
    public void subscribe(FlowableEmitter<SearchIdData> emitter) throws Exception {
        Response<SearchIdData> searchDataListResponse;
        int responseCode;
        try {
            // execute() runs on the subscribing thread and blocks until the response or failure
            // arrives.
            searchDataListResponse = searchService.getCyvatixSearchIdData(searchParams).execute();
        } catch (SocketTimeoutException | UnknownHostException e) {
            if (!emitter.isCancelled()) {
                emitter.onError(new ConnectionException(e.getMessage()));
            }
            return;
        } catch (Exception e) {
            if (!emitter.isCancelled()) {
                emitter.onError(e);
            }
            return;
        }
        responseCode = getResponseCode(searchDataListResponse);
        if (searchDataListResponse == null || responseCode == 0 || responseCode >= 400) {
            if (!emitter.isCancelled()) {
                emitter.onError(new ServerException(responseCode));
            }
            return;
        }
        // This point is reached only for response codes from 1 to 399.
        emitter.onNext(searchDataListResponse.body());
        emitter.onComplete();
    }

    /**
     * Maps a missing response to 0 so that a single code check in subscribe rejects it.
     */
    private int getResponseCode(Response response) {
        if (response == null) {
            return 0;
        }
        return response.code();
    }
}
