package ru.cyvatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.calbelor.api.CalbelorService;
import com.calbelor.api.di.provider.AnalyticsIdsProvider;
import com.calbelor.api.interceptor.CalbelorApiInterceptor;
import com.calbelor.api.interceptor.ForceABInterceptor;
import com.calbelor.api.utils.HlClientDeviceInfoParams;
import com.calbelor.core.developer.CalbelorPlatforms;
import com.calbelor.core.developer.di.CoreDeveloperComponent;
import com.calbelor.core.developer.preferences.DeveloperPreferences;
import com.ixdelia.utils.network.ClientDeviceInfoHeaderBuilder;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.protobuf.ProtoConverterFactory;

import ru.cyvatix.di.AppComponent;
import stubserver.Request;
import stubserver.StandInServer;

/**
 * The hotel API from the app's start: the hotel developer settings name its host and the A/B and
 * marker overrides. The hotel network component (NetworkModule, CalbelorApi) is not in the build
 * yet, so the client here is put together as NetworkModule.provideCalbelorApi puts it together,
 * from the app's own interceptors and CalbelorService.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelNetworkTest {

    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = AppLauncher.startServer();
    }

    @After
    public void stop() {
        AppLauncher.destroyAll();
        server.stop();
    }

    @Test
    public void developerSettingsSwitchTheHostAndApplyTheABOverrideAndMarker() throws Exception {
        AppLauncher.launch();
        DeveloperPreferences preferences = CoreDeveloperComponent.Companion.get().developerPreferences();
        assertEquals(server.baseUrl(), preferences.getApiUrl().get());
        preferences.getApiUrl().set(CalbelorPlatforms.STAGING_URL);
        assertEquals(CalbelorPlatforms.STAGING_URL, preferences.getApiUrl().get());
        preferences.getApiUrl().remove();
        assertEquals(CalbelorPlatforms.PROD_URL, preferences.getApiUrl().get());
        preferences.getApiUrl().set(server.baseUrl());

        // No overrides: the request goes as it is, with the Client-Device-Info header.
        service(preferences).currencyRates().blockingGet();
        Request plain = last("/currency/rates");
        assertNull(plain.query("force_ab"));
        assertNull(plain.query("marker"));
        assertTrue(plain.header(ClientDeviceInfoHeaderBuilder.HEADER_NAME).contains("\"marker\":\"hotels-marker\""));

        preferences.getForceABValue().set("hotels-live-results:b");
        preferences.getForceMarkerValue().set("12345");
        service(preferences).currencyInfo("en_US", "meta").blockingGet();
        Request forced = last("/currency/info");
        assertEquals("hotels-live-results:b", forced.query("force_ab"));
        assertEquals("12345", forced.query("marker"));
        assertEquals("meta", forced.query("fields"));
    }

    /** CalbelorService on the developer settings' API URL, with the app's interceptors. */
    private static CalbelorService service(DeveloperPreferences preferences) {
        Application app = RuntimeEnvironment.getApplication();
        AnalyticsIdsProvider analyticsIds = new AnalyticsIdsProvider() {
            @Override
            public String firebaseUserId() {
                return null;
            }

            @Override
            public String amplitudeDeviceId() {
                return null;
            }
        };
        HlClientDeviceInfoParams params = new HlClientDeviceInfoParams(app, "hotels-marker",
                AppComponent.Companion.get().appBuildInfo().getAppType(), "token", app.getPackageName(), analyticsIds);
        OkHttpClient client = new OkHttpClient.Builder()
                .addNetworkInterceptor(new CalbelorApiInterceptor(new ClientDeviceInfoHeaderBuilder(params)))
                .addInterceptor(new ForceABInterceptor(AppComponent.Companion.get().appBuildInfo(), preferences))
                .build();
        return new Retrofit.Builder()
                .baseUrl(preferences.getApiUrl().get())
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(ProtoConverterFactory.create())
                .build()
                .create(CalbelorService.class);
    }

    private Request last(String path) {
        Request last = null;
        for (Request request : server.requests()) {
            if (request.path().equals(path)) {
                last = request;
            }
        }
        return last;
    }
}
