/*
 * MVP view told to refresh its current screen and back-button state.
 */
package ru.cyvatix.screen.profile.view;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface ProfileView extends MvpView {

    void updateCurrentScreen(boolean backButtonEnabled);
}
