/*
 * Supplies ReviewGateSelectorComponent.InitialData to Dagger from the stored DataModule. This is
 * the type that ReviewGateSelectorPresenter_Factory passes as the presenter's first constructor
 * argument.
 */
package com.calbelor.ui.screen.hotel.reviews.gateselector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReviewGateSelectorComponent_DataModule_ProvideInitialDataFactory implements Factory<ReviewGateSelectorComponent.InitialData> {
    public final ReviewGateSelectorComponent.DataModule module;

    public ReviewGateSelectorComponent_DataModule_ProvideInitialDataFactory(ReviewGateSelectorComponent.DataModule dataModule) {
        this.module = dataModule;
    }

    @Override
    public ReviewGateSelectorComponent.InitialData get() {
        // No caching happens here: each call re-invokes the module, so whether consumers share one
        // instance depends on what the module returns.
        return provideInitialData(this.module);
    }

    public static ReviewGateSelectorComponent_DataModule_ProvideInitialDataFactory create(ReviewGateSelectorComponent.DataModule dataModule) {
        return new ReviewGateSelectorComponent_DataModule_ProvideInitialDataFactory(dataModule);
    }

    public static ReviewGateSelectorComponent.InitialData provideInitialData(ReviewGateSelectorComponent.DataModule dataModule) {
        // A null from provideInitialData() throws a NullPointerException with the given message.
        return Preconditions.checkNotNull(dataModule.provideInitialData(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
