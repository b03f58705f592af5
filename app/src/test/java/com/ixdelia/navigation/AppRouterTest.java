package com.ixdelia.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import ru.cyvatix.di.AppComponent;
import ru.cyvatix.ui.activity.MainActivity;

/**
 * The app's router on MainActivity's navigator: overlays stack and close on back, the modal bottom
 * sheet closes first, and back with nothing left finishes the activity.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRouterTest {

    private MainActivity activity;
    private AppRouter router;

    @Before
    public void setUp() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        router = AppComponent.Companion.get().appRouter();
    }

    @Test
    public void overlaysStackAndBackClosesTheTopOneFirst() {
        Fragment first = new Fragment();
        Fragment second = new Fragment();
        router.openOverlay(first, true, true);
        idle();
        router.openOverlay(second, true, true);
        idle();
        assertSame(second, router.currentOverlay());
        assertTrue(first.isHidden());

        router.back();
        idle();
        assertSame(first, router.currentOverlay());
        assertFalse(first.isHidden());

        router.back();
        idle();
        assertNull(router.currentOverlay());
        assertFalse(activity.isFinishing());

        router.back();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void overlayOpenedWithoutBackStackTakesThePlaceOfTheTopOne() {
        router.openOverlay(new Fragment(), true, true);
        idle();
        Fragment replacement = new Fragment();
        router.openOverlay(replacement, false, true);
        idle();

        router.back();
        idle();
        assertNull(router.currentOverlay());
        assertFalse(replacement.isAdded());
    }

    @Test
    public void backClosesTheModalBottomSheetBeforeTheOverlays() {
        Fragment overlay = new Fragment();
        router.openOverlay(overlay, true, true);
        idle();
        router.openModalBottomSheet(new Fragment(), "Title");
        idle();
        assertEquals(Boolean.TRUE, router.isModalBottomSheetOpen());

        router.back();
        idle();
        assertEquals(Boolean.FALSE, router.isModalBottomSheetOpen());
        assertSame(overlay, router.currentOverlay());
    }

    @Test
    public void actionsDoNothingOnceTheActivityIsDetached() {
        router.detachActivity(activity);
        assertNull(router.openOverlay(new Fragment(), true, true));
        assertNull(router.back());
        assertFalse(activity.isFinishing());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
