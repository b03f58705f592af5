/*
 * Base for screen routers that act through the activity fetched from a BaseActivityProvider at
 * each call rather than held, so a router keeps no reference to an activity. Each action does
 * nothing while the provider returns null.
 */
package ru.cyvatix.mvp.router;

import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider;
import ru.cyvatix.ui.activity.BaseActivity;
import ru.cyvatix.ui.dialogs.loginstub.LoginStubDialog;

/**
 * A router that navigates through the activity its screen is shown in.
 */
public class BaseActivityRouter {

    /**
     * Protected so subclasses route through the same provider.
     */
    protected final BaseActivityProvider activityProvider;

    public BaseActivityRouter(BaseActivityProvider activityProvider) {
        this.activityProvider = activityProvider;
    }

    /**
     * Goes back as the back button does; nothing happens once the screen has left its activity.
     */
    public void goBack() {
        BaseActivity activity = activityProvider.getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    /**
     * Asks a guest to sign in, with the login-stub dialog.
     */
    public void showLoginStub() {
        BaseActivity activity = activityProvider.getActivity();
        if (activity != null) {
            // Shows the dialog through the activity's support fragment manager, under
            // LoginStubDialog.TAG.
            new LoginStubDialog().show(activity.getSupportFragmentManager(), LoginStubDialog.TAG);
        }
    }
}
