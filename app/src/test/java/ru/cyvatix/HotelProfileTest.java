package ru.cyvatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.cyvatix.AppLauncher.await;
import static ru.cyvatix.AppLauncher.click;
import static ru.cyvatix.HotelResults.screen;
import static ru.cyvatix.HotelResults.withText;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calbelor.api.model.AccountInfo;
import com.calbelor.api.model.AuthState;
import com.calbelor.api.proto.SearchCreateRequest;
import com.calbelor.core.R;
import com.calbelor.core.profile.di.CoreProfileComponent;
import com.calbelor.feature.profile.aboutus.AboutUsFragment;
import com.calbelor.feature.profile.account.AccountInfoFragment;
import com.calbelor.feature.profile.currency.CurrencyFragment;
import com.calbelor.feature.profile.license.LicenseFragment;
import com.calbelor.feature.profile.main.ProfileFragment;
import com.calbelor.ui.screen.searchform.nested.SearchFormFragment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import ru.cyvatix.di.AppComponent;
import ru.cyvatix.ui.activity.MainActivity;
import stubserver.Request;
import stubserver.StandInServer;

/**
 * The hotel profile, opened from the hotel search form: the account's data report, the currency
 * (in which the hotel search then runs), and about us with the licence text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class HotelProfileTest {

    private StandInServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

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
    public void aSignedInUserRequestsTheDataReportAndDownloadsItOnceReady() throws Exception {
        View profile = openProfile();
        CoreProfileComponent.Companion.get().profilePreferences().getAuthState()
            .set(new AuthState.Authorized(new AccountInfo("7", "Anna", null), "facebook"));
        await(() -> profile.findViewById(R.id.settingsButton) != null);
        click(profile.findViewById(R.id.settingsButton));
        await(() -> screen() instanceof AccountInfoFragment && screen().getView() != null);
        View account = screen().requireView();
        await(() -> withText(account, "Request my data report") != null);
        click(withText(account, "Request my data report"));
        await(() -> withText(account, "Download my data report") != null);
        click(withText(account, "Download my data report"));

        AtomicReference<Intent> shared = new AtomicReference<>();
        await(() -> {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && Intent.ACTION_SEND.equals(next.getAction())) {
                shared.set(next);
            }
            return shared.get() != null;
        });
        Uri stream = shared.get().getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("bookings and history report.csv", stream.getLastPathSegment());
        File report = new File(activity.getCacheDir(), "bookings and history report.csv");
        assertTrue(new String(Files.readAllBytes(report.toPath()), StandardCharsets.UTF_8).contains("report-1"));
        assertTrue(server.requests().stream().anyMatch(r -> r.path().equals("/account/report/create")));
    }

    @Test
    public void aPickedCurrencyBecomesTheProfilesCurrency() throws Exception {
        View profile = openProfile();
        await(() -> withText(profile, "Currency") != null && withText(profile, "USD") != null);
        click((View) withText(profile, "Currency").getParent());
        await(() -> screen() instanceof CurrencyFragment && screen().getView() != null);
        View currencies = screen().requireView();
        await(() -> withText(currencies, "USD") != null);
        ((EditText) currencies.findViewById(R.id.searchInputView)).setText("euro");
        await(() -> withText(currencies, "USD") == null && withText(currencies, "EUR") != null);
        click((View) withText(currencies, "EUR").getParent());

        await(() -> screen() instanceof ProfileFragment);
        await(() -> withText(screen().requireView(), "EUR") != null);
        assertEquals("EUR", CoreProfileComponent.Companion.get().profilePreferences().getCurrency().get());

        // The hotel search runs in it.
        activity.onBackPressed();
        new HotelResults(controller).searchAgain("par", "Paris");
        await(() -> searchCreated() != null);
        assertEquals("EUR", SearchCreateRequest.parseFrom(searchCreated().bodyBytes()).getCurrency().toUpperCase());
    }

    @Test
    public void aboutUsOpensTheLicenceText() throws Exception {
        View profile = openProfile();
        await(() -> withText(profile, "About us") != null);
        click((View) withText(profile, "About us").getParent());
        await(() -> screen() instanceof AboutUsFragment && screen().getView() != null);
        click(screen().requireView().findViewById(R.id.licenseView));
        await(() -> AppComponent.Companion.get().appRouter().currentOverlay() instanceof LicenseFragment);
        TextView licence = AppComponent.Companion.get().appRouter().currentOverlay().requireView().findViewById(R.id.licenseView);
        assertTrue(licence.getText().toString().contains("Apache License"));
    }

    private Request searchCreated() {
        return server.requests().stream().filter(r -> r.path().equals("/search/create")).findFirst().orElse(null);
    }

    private View openProfile() throws InterruptedException {
        controller = AppLauncher.launch();
        activity = controller.get();
        await(() -> activity.findViewById(R.id.tabHotels).isShown());
        click(activity.findViewById(R.id.tabHotels));
        await(() -> screen() instanceof SearchFormFragment);
        click(activity.findViewById(R.id.searchFormProfile));
        await(() -> screen() instanceof ProfileFragment && screen().getView() != null);
        return screen().requireView();
    }
}
