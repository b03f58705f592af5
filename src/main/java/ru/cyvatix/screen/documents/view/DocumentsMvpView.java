/*
 * Contract through which a presenter shows document items and reports a failed passenger removal.
 */
package ru.cyvatix.screen.documents.view;

import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.List;

public interface DocumentsMvpView extends MvpView {

    void setAdapterData(List<DocumentsItem> documentsItems);

    void showPassengerRemoveError(Throwable throwable);
}
