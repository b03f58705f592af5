/*
 * Drives the whole app under Robolectric against a local server that is started before each test.
 * One test reads the registered notification channels. The other walks a guest through signing in,
 * following a direction and a ticket, checking the server, the favorites tab and the local
 * database, then removing both. AppLauncher supplies launching, clicking and a polling await, and
 * the private helpers read views by id so those await conditions can be written. An EventRecorder
 * on the Otto bus collects the subscription events so their exact order can be asserted.
 */
package ru.cyvatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static ru.cyvatix.AppLauncher.await;
import static ru.cyvatix.AppLauncher.click;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.cyvatix.base.R;
import ru.cyvatix.core.search.params.Passengers;
import ru.cyvatix.core.search.params.SearchParams;
import ru.cyvatix.core.search.params.Segment;
import ru.cyvatix.di.AppComponent;
import ru.cyvatix.otto_events.subscriptions.BaseSubscriptionEvent;
import ru.cyvatix.otto_events.subscriptions.SubscriptionTaskDirectionUnsubscribingStartedEvent;
import ru.cyvatix.otto_events.subscriptions.SubscriptionTaskFailedEvent;
import ru.cyvatix.otto_events.subscriptions.SubscriptionTaskSucceedEvent;
import ru.cyvatix.otto_events.subscriptions.SubscriptionTaskTicketUnsubscribingStartedEvent;
import ru.cyvatix.screen.auth.LoginFragment;
import ru.cyvatix.screen.ticketdetails.TicketDetailsFragment;
import ru.cyvatix.ui.activity.MainActivity;
import ru.cyvatix.ui.dialogs.loginstub.LoginStubDialog;
import ru.cyvatix.utils.DateUtils;
import stubserver.StandInServer;

/**
 * The notification channels and the price subscriptions from the app's start: a direction from the
 * results' side menu and a ticket from its screen are followed on the subscriptions server, listed
 * in the favorites tab and kept on the device, then removed; the subscription events come on the
 * bus.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class SubscriptionsTest {

    private StandInServer server;
    private MainActivity activity;
    /**
     * Records nothing until it is registered on the bus after the activity starts, and it is
     * unregistered before the final search.
     */
    private final EventRecorder events = new EventRecorder();

    @Before
    public void start() throws Exception {
        server = AppLauncher.startServer();
    }

    /**
     * Runs even when a test fails, so no activity or server carries into the next test.
     */
    @After
    public void stop() {
        AppLauncher.destroyAll();
        server.stop();
    }

    @Test
    public void theNotificationChannelsExistWithTheirNames() throws Exception {
        AppLauncher.launch();
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // A TreeMap sorts the channels by id, so the string below has a fixed order whatever order
        // the manager returns them in. For example, com.calbelor.channel sorts before every
        // ru.cyvatix id.
        Map<String, String> channels = new TreeMap<>();
        for (NotificationChannel channel : notifications.getNotificationChannels()) {
            channels.put(channel.getId(), channel.getName().toString());
        }
        // The flight app's three, and the hotel search's notice.
        assertEquals("{com.calbelor.channel=Hotel search, ru.cyvatix.channel.discovery=Discoveries, ru.cyvatix.channel.general=General, "
                + "ru.cyvatix.channel.subscriptions=Price subscriptions}", channels.toString());
    }

    @Test
    public void directionAndTicketAreFollowedListedKeptAndRemoved() throws Exception {
        // The params are saved before launch so the search form opens with this route and date;
        // the later await on departDate depends on it.
        Segment segment = new Segment();
        segment.setOrigin("MOW");
        segment.setDestination("LED");
        segment.setDate(DateUtils.getNextWeekdaysPlusDays(Calendar.MONDAY, 7));
        AppComponent.Companion.get().searchParamsStorage().saveSearchParams(new SearchParams.Builder()
                .addSegment(segment).passengers(new Passengers(1, 0, 0)).tripClass("Y").build());
        activity = AppLauncher.launch().get();
        BusProvider.getInstance().register(events);
        // Nothing followed yet: the empty view's button goes to the search form.
        click(activity.findViewById(R.id.tabSubscriptions));
        // Polls until the empty view exists and is shown. Its button then opens the search form,
        // which is recognized by the prefilled depart date.
        await(() -> activity.findViewById(R.id.directionsEmptyView) != null
                && activity.findViewById(R.id.directionsEmptyView).getVisibility() == View.VISIBLE);
        click(activity.findViewById(R.id.directionsEmptyView).findViewById(R.id.btn_empty_fragment_template));
        await(() -> activity.findViewById(R.id.searchButton) != null && text(R.id.departDate).equals(segment.getDate()));
        click(activity.findViewById(R.id.searchButton));
        await(() -> activity.findViewById(R.id.resultsList) != null
                && ((RecyclerView) activity.findViewById(R.id.resultsList)).getChildCount() == 5);

        // A guest is asked to sign in first.
        click(activity.findViewById(R.id.subscribe));
        // A lambda cannot assign a local variable, so a one-element array lets the await keep the
        // dialog it found. The dialog's view must also exist before its button can be clicked.
        DialogFragment[] stub = new DialogFragment[1];
        await(() -> (stub[0] = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(LoginStubDialog.TAG)) != null
                && stub[0].getView() != null);
        click(stub[0].requireView().findViewById(R.id.loginStubSignIn));
        // The sign-in screen opens as an overlay, and the test waits for its tagged button before
        // tapping it.
        await(() -> overlay() instanceof LoginFragment && overlay().getView() != null
                && overlay().requireView().findViewWithTag("google") != null);
        click(overlay().requireView().findViewWithTag("google"));
        // Waits until the profile reports a login and the overlay has closed, so the next tap on
        // subscribe is made as a signed-in user.
        await(() -> AppComponent.Companion.get().profileStorage().isLoggedIn() && overlay() == null);

        click(activity.findViewById(R.id.subscribe));
        // Success is taken from the bus event. After it, the toggle, the server's single direction
        // and that direction's origin are checked.
        await(() -> events.names().contains("SubscriptionTaskSucceedEvent DIRECTION SUBSCRIBE"));
        assertTrue(((android.widget.Checkable) activity.findViewById(R.id.toggle)).isChecked());
        assertEquals(1, server.subscriptions().directions().size());
        assertEquals("MOW", server.subscriptions().directions().values().iterator().next().get("origin").getAsString());

        // The first result row opens its ticket. The button's label changes between the two texts
        // once followed, which lets the awaits tell the states apart.
        click(((RecyclerView) activity.findViewById(R.id.resultsList)).getChildAt(0));
        await(() -> AppComponent.Companion.get().appRouter().currentScreen() instanceof TicketDetailsFragment
                && text(R.id.btnSubscribeTicket).equals("Follow the price"));
        click(activity.findViewById(R.id.btnSubscribeTicket));
        await(() -> text(R.id.btnSubscribeTicket).equals("Following the price"));
        // The sign of the ticket on screen is read from proposal storage and must equal the sign
        // the server stored.
        String sign = AppComponent.Companion.get().proposalTicketStorage().getProposal().getSign();
        assertEquals(sign, server.subscriptions().tickets().values().iterator().next().get("sign").getAsString());

        // Listed in the favorites tab, and kept on the device.
        click(activity.findViewById(R.id.tabSubscriptions));
        // Both lists fill asynchronously, so the check polls until each has one row.
        await(() -> rows(R.id.directionsList).size() == 1 && rows(R.id.ticketsList).size() == 1);
        assertTrue(rows(R.id.directionsList).get(0).startsWith("MOW – LED, " + segment.getDate()));
        assertEquals(1, AppComponent.Companion.get().subscriptionsDBHandler().directions().size());
        // The local database holds the direction and the ticket alongside the server's copy.
        assertEquals(sign, AppComponent.Companion.get().subscriptionsDBHandler().tickets().get(0).sign);

        // Removing the ticket succeeds on the server, so its list empties and the empty view
        // shows.
        click(row(R.id.ticketsList).findViewById(R.id.btnSubscriptionRemove));
        await(() -> rows(R.id.ticketsList).isEmpty() && activity.findViewById(R.id.ticketsEmptyView).getVisibility() == View.VISIBLE);
        assertTrue(server.subscriptions().tickets().isEmpty());

        // A direction the server no longer has fails to go and stays followed.
        server.subscriptions().directions().clear();
        // With the server's copy gone, the remove request fails and the row stays in the list.
        click(row(R.id.directionsList).findViewById(R.id.btnSubscriptionRemove));
        await(() -> events.names().contains("SubscriptionTaskFailedEvent DIRECTION UNSUBSCRIBE"));
        assertEquals(1, rows(R.id.directionsList).size());
        // The full order is two subscribe successes, then, for each removal, a started event
        // followed by its outcome. The recorder only listens for these four event types.
        assertEquals(Arrays.asList(
                "SubscriptionTaskSucceedEvent DIRECTION SUBSCRIBE",
                "SubscriptionTaskSucceedEvent TICKET SUBSCRIBE",
                "SubscriptionTaskTicketUnsubscribingStartedEvent TICKET UNSUBSCRIBE",
                "SubscriptionTaskSucceedEvent TICKET UNSUBSCRIBE",
                "SubscriptionTaskDirectionUnsubscribingStartedEvent DIRECTION UNSUBSCRIBE",
                "SubscriptionTaskFailedEvent DIRECTION UNSUBSCRIBE"), events.names());
        // Unregistered here so events from the search that follows are not recorded.
        BusProvider.getInstance().unregister(events);

        // The followed direction searches again.
        long searches = server.requests().stream().filter(r -> r.path().equals("/search/start")).count();
        // Search starts are counted before the tap, and the await waits for exactly one more whose
        // body carries LED. This shows that tapping a followed direction starts a new search for
        // it.
        click(row(R.id.directionsList));
        await(() -> activity.findViewById(R.id.resultsList) != null && server.requests().stream()
                .filter(r -> r.path().equals("/search/start") && r.body().contains("LED")).count() == searches + 1);
    }

    /**
     * Records the subscription events in the order they come.
     */
    public static final class EventRecorder {
        /**
         * All four handlers append to this one list, so names() sees the events interleaved as
         * they were delivered.
         */
        private final List<BaseSubscriptionEvent> events = new ArrayList<>();

        @Subscribe
        public void onSucceed(SubscriptionTaskSucceedEvent event) {
            events.add(event);
        }

        @Subscribe
        public void onFailed(SubscriptionTaskFailedEvent event) {
            events.add(event);
        }

        @Subscribe
        public void onDirectionUnsubscribingStarted(SubscriptionTaskDirectionUnsubscribingStartedEvent event) {
            events.add(event);
        }

        @Subscribe
        public void onTicketUnsubscribingStarted(SubscriptionTaskTicketUnsubscribingStartedEvent event) {
            events.add(event);
        }

        /**
         * Builds each name from the event's simple class name plus its task's type and action,
         * e.g. SubscriptionTaskFailedEvent DIRECTION UNSUBSCRIBE, which the test compares as plain
         * strings.
         */
        List<String> names() {
            List<String> names = new ArrayList<>();
            for (BaseSubscriptionEvent event : events) {
                names.add(event.getClass().getSimpleName() + " " + event.getSubscriptionTask().getType()
                        + " " + event.getSubscriptionTask().getAction());
            }
            return names;
        }
    }

    private View row(int listId) {
        // Assumes the list is present and has at least one child.
        return ((ViewGroup) activity.findViewById(listId)).getChildAt(0);
    }

    private List<String> rows(int listId) {
        ViewGroup list = activity.findViewById(listId);
        List<String> rows = new ArrayList<>();
        // A missing list yields an empty result instead of failing, so await conditions can poll
        // before the tab is drawn. Each row must hold a tvSubscriptionRoute text view.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.tvSubscriptionRoute)).getText().toString());
        }
        return rows;
    }

    private Fragment overlay() {
        // The overlay the router shows, which the sign-in await expects to become null once it
        // closes.
        return AppComponent.Companion.get().appRouter().currentOverlay();
    }

    private String text(int id) {
        TextView view = activity.findViewById(id);
        // An absent view reads as an empty string, so awaits can compare text before the screen
        // exists.
        return view == null ? "" : view.getText().toString();
    }
}
