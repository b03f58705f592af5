package ru.cyvatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.lifecycle.Lifecycle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import ru.cyvatix.base.R;
import ru.cyvatix.ui.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherShowsMainActivityAfterTheLaunchAnimation() throws Exception {
        Intent launcher = AppLauncher.launcherIntent();
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());

        ActivityController<MainActivity> main = AppLauncher.launch();

        assertEquals(Lifecycle.State.RESUMED, main.get().getLifecycle().getCurrentState());
        assertTrue(main.get().findViewById(R.id.mainFragmentContainer).isShown());
        assertFalse(main.get().isFinishing());
        AppLauncher.destroyAll();
    }
}
