/*
 * Contract that every profile screen view must implement: attach and detach to the hosting
 * ProfileFragment, title, landscape menu item id, state saving and restoring, and activity
 * results.
 */
package ru.cyvatix.screen.profile.view;

import android.content.Intent;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface BaseProfileViewCallbacks {

    void onViewAttached(@NonNull ProfileFragment profileFragment);

    void onViewDetached(@NonNull ProfileFragment profileFragment);

    String getTitle();

    @IdRes
    int getLandscapeMenuItemId();

    void restoreState(Parcelable state);

    @Nullable
    Parcelable saveState();

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
