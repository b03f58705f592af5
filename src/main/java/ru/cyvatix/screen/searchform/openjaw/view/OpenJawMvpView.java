/*
 * Contract the open-jaw search form view fulfils for its presenter: it takes a listener for user
 * actions, redraws from a whole form model and shows error or no-connection toasts.
 */
package ru.cyvatix.screen.searchform.openjaw.view;

import com.hannesdorfmann.mosby.mvp.MvpView;

import ru.cyvatix.repositories.searching.models.openjaw.OpenJawSearchFormViewModel;

public interface OpenJawMvpView extends MvpView {

    void setOpenJawSearchViewListener(OpenJawView.OpenJawSearchViewListener listener);

    void updateView(OpenJawSearchFormViewModel searchFormViewModel);

    void showErrorToast(String message);

    void showNoInternetToast();
}
