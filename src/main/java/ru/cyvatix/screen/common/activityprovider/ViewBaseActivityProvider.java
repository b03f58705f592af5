/*
 * Supplies the BaseActivity hosting a given view by resolving the view's context to an activity
 * through AndroidUtils and casting the result.
 */
package ru.cyvatix.screen.common.activityprovider;

import android.view.View;

import ru.cyvatix.ui.activity.BaseActivity;
import ru.cyvatix.utils.AndroidUtils;

public class ViewBaseActivityProvider implements BaseActivityProvider {

    public View view;

    public ViewBaseActivityProvider(View view) {
        this.view = view;
    }

    @Override
    public BaseActivity getActivity() {
        // A view without a context yields null before any lookup or cast is tried.
        if (view.getContext() == null) {
            return null;
        }
        return (BaseActivity) AndroidUtils.activityFrom(view.getContext());
    }
}
