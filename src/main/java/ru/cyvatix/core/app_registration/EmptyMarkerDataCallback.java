/*
 * Retrofit callback for a MarkerData call that ignores both outcomes, so any response, successful
 * or not, and any failure are dropped without effect.
 */
package ru.cyvatix.core.app_registration;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.cyvatix.core.app_registration.object.MarkerData;

public class EmptyMarkerDataCallback implements Callback<MarkerData> {

    @Override
    public void onResponse(Call<MarkerData> call, Response<MarkerData> response) {
    }

    @Override
    public void onFailure(Call<MarkerData> call, Throwable t) {
    }
}
