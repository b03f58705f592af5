package ru.cyvatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.calbelor.api.CalbelorService;
import com.calbelor.api.di.NetworkComponent;
import com.calbelor.api.model.Currency;
import com.calbelor.core.developer.CalbelorPlatforms;
import com.calbelor.core.developer.di.CoreDeveloperComponent;
import com.calbelor.core.developer.preferences.DeveloperPreferences;
import com.calbelor.sdk.CurrencyRepository;
import com.calbelor.sdk.di.CalbelorSdkComponent;
import com.ixdelia.core.amplitude.AmplitudeClient;
import com.ixdelia.utils.network.ClientDeviceInfoHeaderBuilder;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Request;
import stubserver.StandInServer;

/**
 * The hotel API from the app's start: the hotel developer settings name its host and the A/B and
 * marker overrides, and the currencies come from it once (the start loads them) and are kept.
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
        // Removing the stored value falls back to PROD_URL, not to the server the launch set.
        assertEquals(CalbelorPlatforms.PROD_URL, preferences.getApiUrl().get());
        preferences.getApiUrl().set(server.baseUrl());

        // No overrides: the request goes as it is, with the Client-Device-Info header.
        CalbelorService service = NetworkComponent.Companion.get().calbelorApi().service;
        // blockingGet waits until the call completes, so the request is already in the server's
        // log when last reads it.
        service.currencyRates().blockingGet();
        Request plain = last("/currency/rates");
        assertNull(plain.query("force_ab"));
        assertNull(plain.query("marker"));
        // With no override, the marker travels only in the Client-Device-Info JSON header, with
        // the value "direct".
        assertTrue(plain.header(ClientDeviceInfoHeaderBuilder.HEADER_NAME).contains("\"marker\":\"direct\""));

        // From here on, both overrides are added as query parameters to the next request.
        preferences.getForceABValue().set("hotels-live-results:b");
        preferences.getForceMarkerValue().set("12345");
        service.currencyInfo("en_US", "meta").blockingGet();
        Request forced = last("/currency/info");
        assertEquals("hotels-live-results:b", forced.query("force_ab"));
        assertEquals("12345", forced.query("marker"));
        // The method's own fields parameter is still sent next to the added overrides.
        assertEquals("meta", forced.query("fields"));
    }

    @Test
    public void currenciesAreLoadedOnceAndKept() throws Exception {
        AppLauncher.launch();
        CurrencyRepository currencies = CalbelorSdkComponent.Companion.get().currencyRepository();
        List<Currency> loaded = currencies.observeCurrencies().blockingGet();
        assertEquals(12, loaded.size());
        // "usd" and "RUB" differ in case, and both resolve.
        Currency usd = currencies.getCurrency("usd");
        Currency rub = currencies.getCurrency("RUB");
        assertEquals("$", usd.getSign());
        assertEquals(new Currency.Abbreviation(1000, "K", 1), rub.getAbbreviation());
        // The conversion is amount × from-rate ÷ to-rate. For example, rates 2.0 and 0.5 would
        // turn 100 into 400.
        assertEquals(100.0 * usd.getRate() / rub.getRate(), currencies.convertPrice(100.0, usd, rub), 1e-6);

        // Snapshot of how often the info was requested. A second observe that adds none means the
        // loaded list is kept and not fetched again.
        int asked = count("/currency/info");
        assertEquals(loaded, currencies.observeCurrencies().blockingGet());
        assertEquals(asked, count("/currency/info"));
    }

    @Test
    public void aFailedLoadGivesNoCurrenciesAndIsReported() throws Exception {
        // The server stops before launch, so the load that runs at start fails.
        server.stop();
        AppLauncher.launch();
        CurrencyRepository currencies = CalbelorSdkComponent.Companion.get().currencyRepository();

        // A failed load gives an empty list, not an error, and lookups give null.
        assertTrue(currencies.observeCurrencies().blockingGet().isEmpty());
        assertNull(currencies.getCurrency("usd"));
        AmplitudeClient.Event reported = null;
        // Keeps the last "Api Error" event; its Path property names the failed call.
        for (AmplitudeClient.Event event : AmplitudeClient.getInstance().getEvents()) {
            if (event.getName().equals("Api Error")) {
                reported = event;
            }
        }
        assertNotNull(reported);
        assertEquals("/currency/info", reported.getProperties().get("Path"));
    }

    /**
     * Returns the latest request with exactly this path, or null if there is none.
     */
    private Request last(String path) {
        Request last = null;
        for (Request request : server.requests()) {
            if (request.path().equals(path)) {
                last = request;
            }
        }
        return last;
    }

    /**
     * Counts requests with exactly this path in the log so far.
     */
    private int count(String path) {
        int count = 0;
        for (Request request : server.requests()) {
            if (request.path().equals(path)) {
                count++;
            }
        }
        return count;
    }
}
