/*
 * Sends a document photo to a recognition service and reports the parsed MRZ data on the event
 * bus. recognize starts a chain of callbacks: authenticate, uploadImage, checkStatus, then
 * loadResults. Each step starts the next on the main thread and adds its subscription to the
 * shared compositeDisposable. handleResult or handleError ends the run by posting an event,
 * clearing inProgress and disposing that container, which cancels any pending step. A separate
 * 120-second timer reports a timeout if the run is still going.
 */
package ru.cyvatix.repositories.documents.mrz;

import android.app.Application;
import android.content.Context;
import android.net.Uri;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.inject.Inject;

import retrofit2.Response;

import ru.cyvatix.BusProvider;
import ru.cyvatix.api.regula.AuthenticateRequestBody;
import ru.cyvatix.api.regula.RegulaService;
import ru.cyvatix.api.regula.TransactionItem;
import ru.cyvatix.db.objects.PersonalInfo;
import ru.cyvatix.otto_events.MrzRecognitionErrorEvent;
import ru.cyvatix.otto_events.MrzRecognitionSuccessEvent;
import ru.cyvatix.utils.ImageUtils;
import ru.cyvatix.utils.Log;

public class MrzRecognizer {
    /**
     * True from recognize until handleResult or handleError runs; the timeout timer reads it.
     */
    public boolean inProgress;
    public Uri imageUri;
    public final Context context;
    public CompositeDisposable compositeDisposable;

    public final RegulaService service;

    @Inject
    public MrzRecognizer(RegulaService service, Application context) {
        this.service = service;
        this.context = context;
    }

    public void recognize(Uri imageUri) {
        this.imageUri = imageUri;
        inProgress = true;

        // Disposing the previous container cancels a chain still running from an earlier call.
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        compositeDisposable = new CompositeDisposable();
        authenticate();

        // This timer is not added to the container, so it outlives disposal. After 120 seconds it
        // fires only if its own container is still live and a run is in progress. The filters turn
        // the Single into a Maybe, so a failed filter completes without calling either callback.
        Single.just(compositeDisposable)
                .delay(120, TimeUnit.SECONDS)
                .filter(disposable -> !disposable.isDisposed())
                .filter(disposable -> isInProgress())
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(disposable -> {
                    disposable.dispose();
                    handleError(new TimeoutException("Mrz recognition timeout"));
                }, this::handleError);
    }

    public boolean isInProgress() {
        return inProgress;
    }

    public final void authenticate() {
        // The token comes from the X-Token response header and is passed to every later request.
        compositeDisposable.add(
                service.authenticate(new AuthenticateRequestBody("REGULA_USERNAME", "REGULA_PASSWORD"))
                        .map(response -> response.headers().get("X-Token"))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(token -> uploadImage(token, imageUri), this::handleError)
        );
    }

    public final void uploadImage(String token, Uri imageUri) {
        int lightIndex = 0;
        compositeDisposable.add(
                Single.fromCallable(() -> ImageUtils.getBase64ImageString(imageUri, context))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(image -> {
                            TransactionItem transactionItem = new TransactionItem(image, ".jpg", 6, lightIndex);
                            List<TransactionItem> list = new ArrayList<>();
                            list.add(transactionItem);

                            compositeDisposable.add(
                                    service.submitTransaction(token, list, 64, lightIndex)
                                            .map(Response::body)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(transactionID -> checkStatus(token, transactionID), this::handleError)
                            );
                        }, this::handleError)
        );
    }

    public final void checkStatus(String token, String transactionID) {
        compositeDisposable.add(
                service.getTransactionStatus(token, transactionID)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(transactionStatusResponse -> {
                            //4 - error
                            //3 - success
                            if (transactionStatusResponse.body().status == 4) {
                                handleError(new Exception("Transaction error"));
                            } else if (transactionStatusResponse.body().status == 3) {
                                loadResults(token, transactionID);
                            } else {
                                // Any other status repeats the request as soon as the response
                                // arrives. This continues until the status is 3 or 4, a request
                                // fails, or the container is disposed.
                                checkStatus(token, transactionID);
                            }
                        }, this::handleError)
        );
    }

    public final void loadResults(String token, String transactionID) {
        compositeDisposable.add(
                service.getTransactionResult(token, transactionID, 3)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap(transactionResultResponse -> new MRZtoPersonalInfoConverter().observeParseMrz(transactionResultResponse.body().get(0)))
                        .subscribe(this::handleResult, this::handleError)
        );
    }

    public final void handleError(Throwable error) {
        BusProvider.getInstance().post(new MrzRecognitionErrorEvent());
        Log.e(error);
        inProgress = false;
        // Disposing here also cancels the step that reported the error and every other step still
        // pending.
        compositeDisposable.dispose();
    }

    public final void handleResult(PersonalInfo.Builder builder) {
        // The builder is posted without calling build.
        BusProvider.getInstance().post(new MrzRecognitionSuccessEvent(builder));
        inProgress = false;
        compositeDisposable.dispose();
    }
}
