/*
 * Drives a hotel search through the UI the way a user would, then reads back what the results
 * screen shows. The static search launches the app through AppLauncher and hands the controller to
 * a new instance. Its searchAgain then walks the hotels tab, the destination picker and the search
 * button, and waits on the router's current screen or overlay before each next click. The search
 * state is read separately from the SDK's search stream, so awaitFinal can wait for the final
 * results whatever the list has laid out. The view helpers see only the RecyclerView's attached
 * children, so a row scrolled off screen counts as absent.
 */
package ru.cyvatix;

import static ru.cyvatix.AppLauncher.await;
import static ru.cyvatix.AppLauncher.click;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calbelor.core.R;
import com.calbelor.sdk.di.CalbelorSdkComponent;
import com.calbelor.sdk.model.Search;
import com.calbelor.ui.screen.hotel.main.HotelFragment;
import com.calbelor.ui.screen.hotel.offers.OffersFragment;
import com.calbelor.ui.screen.search.SearchFragment;
import com.calbelor.ui.screen.searchform.nested.SearchFormFragment;
import com.calbelor.ui.screen.searchform.nested.destination.DestinationPickerFragment;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.android.controller.ActivityController;

import ru.cyvatix.di.AppComponent;
import ru.cyvatix.ui.activity.MainActivity;

/**
 * A hotel search started from the app's start as a user starts it (the hotels tab, the search
 * form's destination picker, its search button), and what its results list shows.
 */
final class HotelResults {

    /**
     * The controller and its activity are kept together, so lifecycle calls made through the
     * controller act on the same activity the helpers read views from.
     */
    final ActivityController<MainActivity> controller;
    final MainActivity activity;

    HotelResults(ActivityController<MainActivity> controller) {
        this.controller = controller;
        // Resolved once, at construction; a relaunched activity needs a new HotelResults built
        // around the new controller.
        this.activity = controller.get();
    }

    static HotelResults search(String query, String city) throws InterruptedException {
        HotelResults results = new HotelResults(AppLauncher.launch());
        results.searchAgain(query, city);
        return results;
    }

    /** Searches from the hotels tab of the running app. */
    void searchAgain(String query, String city) throws InterruptedException {
        // The tab may not be laid out right after launch, so the click waits until it is shown.
        await(() -> activity.findViewById(R.id.tabHotels).isShown());
        click(activity.findViewById(R.id.tabHotels));
        // Router state, not the view tree, tells when the form has opened, so the destination
        // field is clicked only once the form fragment is current.
        await(() -> AppComponent.Companion.get().appRouter().currentScreen() instanceof SearchFormFragment);
        click(activity.findViewById(R.id.searchFormDestination));
        await(() -> AppComponent.Companion.get().appRouter().currentOverlay() instanceof DestinationPickerFragment);
        ((EditText) activity.findViewById(R.id.destinationQuery)).setText(query);
        // Setting the query text makes the picker list its suggestions; the wanted city row exists
        // only once they are bound, hence the wait on destination(city).
        await(() -> destination(city) != null);
        click(destination(city));
        // Choosing the city closes the picker overlay; the search button is pressed only after
        // that, so the click lands on the form.
        await(() -> AppComponent.Companion.get().appRouter().currentOverlay() == null);
        click(activity.findViewById(R.id.searchFormSearch));
        await(() -> AppComponent.Companion.get().appRouter().currentScreen() instanceof SearchFragment);
    }

    /**
     * Reads the latest value held by the SDK's search stream without subscribing to it.
     */
    static Search current() {
        return CalbelorSdkComponent.Companion.get().searchRepository().getSearchStream().getValue();
    }

    static void awaitFinal() throws InterruptedException {
        // Both checks are needed: a results value can be present before the search ends, and
        // isFinal exists only on Search.Results, so the instanceof guards the cast.
        await(() -> current() instanceof Search.Results && ((Search.Results) current()).isFinal());
    }

    RecyclerView list() {
        return activity.findViewById(R.id.recyclerView);
    }

    /**
     * Collects the name text of each attached row in display order. Rows without a nameView, such
     * as cards, are skipped, and a missing list yields an empty list.
     */
    List<String> rowNames() {
        List<String> names = new ArrayList<>();
        RecyclerView list = list();
        // The null check sits in the loop condition, so before the results screen exists the loop
        // runs zero times and the method can be used inside await.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.nameView);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    /** Searches the city from the app's start and opens the named hotel from the results list. */
    static HotelFragment openHotel(String query, String city, String name) throws InterruptedException {
        HotelResults results = search(query, city);
        awaitFinal();
        // Rows can appear before the named hotel is bound, so the click waits until its name is
        // among the attached rows.
        await(() -> results.rowNames().contains(name));
        click(results.row(name));
        // getView is checked too, because the router can report the fragment before its view
        // exists, and callers call requireView on the result.
        await(() -> screen() instanceof HotelFragment && screen().getView() != null);
        return (HotelFragment) screen();
    }

    /** Opens the hotel screen's room offers from its best offer; returns the offers list. */
    static RecyclerView openOffers(HotelFragment hotel) throws InterruptedException {
        // findViewById may return null before the segment binds, and isShown then rules out a
        // button that exists but is hidden.
        await(() -> hotel.requireView().findViewById(R.id.showOffersButton) != null
            && hotel.requireView().findViewById(R.id.showOffersButton).isShown());
        click(hotel.requireView().findViewById(R.id.showOffersButton));
        await(() -> screen() instanceof OffersFragment && screen().getView() != null);
        return screen().requireView().findViewById(R.id.offersList);
    }

    /**
     * Unlike rowNames, this expects the list to exist. It returns the first attached row whose
     * name matches exactly, or null.
     */
    View row(String name) {
        RecyclerView list = list();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView rowName = list.getChildAt(i).findViewById(R.id.nameView);
            if (rowName != null && name.equals(rowName.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    static Fragment screen() {
        return AppComponent.Companion.get().appRouter().currentScreen();
    }

    /**
     * Same exact-title match as row, but over the destination picker's list, and it allows that
     * list not to exist yet, so it can be used inside await.
     */
    private View destination(String title) {
        RecyclerView list = activity.findViewById(R.id.destinationList);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            TextView rowTitle = list.getChildAt(i).findViewById(R.id.destinationTitle);
            if (rowTitle != null && rowTitle.getText().toString().equals(title)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Walks the tree depth first, children in index order. A TextView contributes its text, and
     * views that are neither TextView nor ViewGroup contribute nothing. For example, a group
     * holding a title TextView and a nested group of two TextViews yields those three texts in
     * that order.
     */
    static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        if (root instanceof TextView) {
            texts.add(((TextView) root).getText().toString());
        } else if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts.addAll(texts(group.getChildAt(i)));
            }
        }
        return texts;
    }

    /** The first view under root showing exactly this text, or null. */
    static View withText(View root, String text) {
        // Matches on the full text, so "Paris" does not match "Paris, France"; a ViewGroup is only
        // ever matched through its children.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
