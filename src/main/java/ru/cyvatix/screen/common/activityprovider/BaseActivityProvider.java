package ru.cyvatix.screen.common.activityprovider;

import ru.cyvatix.ui.activity.BaseActivity;

/**
 * Gives a router the activity its screen is shown in, or null when there is none.
 */
public interface BaseActivityProvider {

    BaseActivity getActivity();
}
