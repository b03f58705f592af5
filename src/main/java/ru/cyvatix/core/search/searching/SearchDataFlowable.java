/*
 * Polls the search-results endpoint for one search ID and pushes each received SearchData into an
 * RxJava Flowable until a terminal package arrives. Each cycle sleeps three seconds, executes the
 * request synchronously on the subscribing thread, then walks the returned batch. Interruption,
 * network failures, HTTP errors and a five-minute overall limit each end the stream with an error.
 * Errors are delivered only while the subscriber has not cancelled.
 */
package ru.cyvatix.core.search.searching;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;

import retrofit2.Response;

import ru.cyvatix.core.http.exception.ConnectionException;
import ru.cyvatix.core.http.exception.ServerException;
import ru.cyvatix.core.http.exception.TimeoutException;
import ru.cyvatix.core.search.SearchService;
import ru.cyvatix.core.search.object.SearchData;

public class SearchDataFlowable implements FlowableOnSubscribe<SearchData> {

    public static final int TIMEOUT = 300000; // 5 minutes
    /**
     * Milliseconds to wait before every request, including the first one.
     */
    public static final int SLEEP_TIME_BETWEEN_REQUESTS = 3000;
    /**
     * Status value, compared case-insensitively. Once it is seen, ordinary batches stop being
     * emitted.
     */
    public static final String RESULTS_READY_TO_DISPLAY = "ready_to_display";

    public String searchId;
    public SearchService searchService;

    public SearchDataFlowable(SearchService searchService, String searchId) {
        this.searchId = searchId;
        this.searchService = searchService;
    }

    @Override
    public void subscribe(FlowableEmitter<SearchData> emitter) throws Exception {
        // Each item in a batch overwrites this flag, so only the batch's final item decides
        // whether the stream completes.
        boolean lastDataPackageReceived = false;
        Response<List<SearchData>> searchDataListResponse;
        int responseCode;
        long searchTime = 0;
        // Once set, this stays true for the rest of the subscription.
        boolean readyToDisplay = false;
        long timeStart = System.currentTimeMillis();
        while (true) {
            try {
                Thread.sleep(SLEEP_TIME_BETWEEN_REQUESTS);
            } catch (InterruptedException e) {
                if (!emitter.isCancelled()) {
                    emitter.onError(new Throwable("Thread is interrupted"));
                }
                return;
            }

            try {
                // A fresh random value is sent with every poll. execute() blocks the subscribing
                // thread until a response or failure arrives.
                searchDataListResponse = searchService.getSearchResultsPart(searchId, RandomSearchParamGeneratorUtil.generate()).execute();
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
            // A null response maps to code 0. A code of 0 or of 400 and above leaves the loop and
            // falls through to the ServerException below.
            if (searchDataListResponse == null || responseCode == 0 || responseCode >= 400) {
                break;
            }

            List<SearchData> searchDataPortion = searchDataListResponse.body();
            for (SearchData searchData : searchDataPortion) {
                // Before the ready status is seen, every item is forwarded; after it, only
                // terminal packages are. For example, the batch [A, B(ready), C, last] emits A, B
                // and last, and skips C.
                if (!readyToDisplay || isLastPackage(searchData)) {
                    emitter.onNext(searchData);
                }

                // This check runs after the emit, so the item that carries the ready status is
                // still delivered.
                if (isReadyToDisplay(searchData)) {
                    readyToDisplay = true;
                }
                lastDataPackageReceived = isLastPackage(searchData);
            }
            // Elapsed time is counted from the start of the subscription, sleeps included.
            searchTime = System.currentTimeMillis() - timeStart;

            // The timeout is checked only after a full batch. With a 3-second sleep the limit can
            // be exceeded by up to one poll cycle, and this error is sent only if the emitter is
            // not cancelled.
            if (searchTime > TIMEOUT) {
                if (!emitter.isCancelled()) {
                    emitter.onError(new TimeoutException());
                }
                return;
            }
            if (lastDataPackageReceived) {
                emitter.onComplete();
                return;
            }
        }
        // Reached only through the break on a bad response. In that case responseCode is 0 when
        // the response was null.
        if (!emitter.isCancelled()) {
            emitter.onError(new ServerException(searchId, responseCode));
        }
    }

    private int getResponseCode(Response response) {
        if (response == null) {
            return 0;
        }
        return response.code();
    }

    /**
     * A terminal package has a search ID but no status, and its proposals, airlines, airports and
     * gates lists are all empty.
     */
    private boolean isLastPackage(SearchData searchData) {
        return searchData.getStatus() == null &&
                searchData.getProposals().isEmpty() &&
                searchData.getAirlines().isEmpty() &&
                searchData.getAirports().isEmpty() &&
                searchData.getGatesInfo().isEmpty() &&
                searchData.getSearchId() != null;
    }

    private boolean isReadyToDisplay(SearchData data) {
        String status = data.getStatus();
        return status != null && status.equalsIgnoreCase(RESULTS_READY_TO_DISPLAY);
    }
}
