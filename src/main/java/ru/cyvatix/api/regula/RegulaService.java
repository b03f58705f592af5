/*
 * Every call is wrapped in Response, so a non-2xx status still arrives as a value to check and its
 * headers stay readable. The calls depend on one another: the token read from authenticate goes
 * into the X-Token header of every later call, and the id submitTransaction answers keys both
 * status and result.
 */
package ru.cyvatix.api.regula;

import io.reactivex.Single;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The Regula OCR server that reads a passport photo: sign in (the token comes back in the X-Token
 * header), submit the images as a transaction, poll its status, then load its results. Paths are
 * relative to the service's base URL.
 */
public interface RegulaService {

    /**
     * The body is Void, so only the status and the X-Token header of the Response carry the
     * outcome.
     */
    @POST("Authentication/Authenticate")
    Single<Response<Void>> authenticate(@Body AuthenticateRequestBody body);

    /**
     * Answers the id of the new transaction.
     */
    @POST("Transaction/SubmitTransaction")
    Single<Response<String>> submitTransaction(@Header("X-Token") String token,
                                               @Body List<TransactionItem> items,
                                               @Query("capabilities") int capabilities,
                                               @Query("authenticity") int authenticity);

    /**
     * Each call is a single request with the same token and id. Any repeating or waiting between
     * polls is done by the caller.
     */
    @GET("Transaction/GetTransactionStatus")
    Single<Response<TransactionStatus>> getTransactionStatus(@Header("X-Token") String token,
                                                             @Query("transactionId") String transactionId);

    /**
     * Answers the results of the given type, each an XML document.
     */
    @GET("Transaction/GetTransactionResult")
    Single<Response<List<String>>> getTransactionResult(@Header("X-Token") String token,
                                                        @Query("transactionId") String transactionId,
                                                        @Query("resultType") int resultType);
}
