/*
 * Creates a ReviewGateSelectorPresenter for Dagger from three providers: the screen's InitialData,
 * an AppRouter and a DetailedReviewsInteractor. Every get() resolves each provider and constructs
 * a new presenter, so calls made through this factory never share a presenter instance.
 */
package com.calbelor.ui.screen.hotel.reviews.gateselector;

import com.calbelor.ui.screen.hotel.reviews.detailed.DetailedReviewsInteractor;
import com.ixdelia.navigation.AppRouter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReviewGateSelectorPresenter_Factory implements Factory<ReviewGateSelectorPresenter> {
    public final Provider<DetailedReviewsInteractor> interactorProvider;
    public final Provider<ReviewGateSelectorComponent.InitialData> initialDataProvider;
    public final Provider<AppRouter> routerProvider;

    public ReviewGateSelectorPresenter_Factory(Provider<ReviewGateSelectorComponent.InitialData> provider, Provider<AppRouter> provider2, Provider<DetailedReviewsInteractor> provider3) {
        this.initialDataProvider = provider;
        this.routerProvider = provider2;
        this.interactorProvider = provider3;
    }

    @Override
    public ReviewGateSelectorPresenter get() {
        // Arguments are resolved in constructor order, initial data then router then interactor,
        // matching the presenter constructor's parameter list rather than the field declaration
        // order.
        return newInstance(this.initialDataProvider.get(), this.routerProvider.get(), this.interactorProvider.get());
    }

    public static ReviewGateSelectorPresenter_Factory create(Provider<ReviewGateSelectorComponent.InitialData> provider, Provider<AppRouter> provider2, Provider<DetailedReviewsInteractor> provider3) {
        return new ReviewGateSelectorPresenter_Factory(provider, provider2, provider3);
    }

    public static ReviewGateSelectorPresenter newInstance(ReviewGateSelectorComponent.InitialData initialData, AppRouter appRouter, DetailedReviewsInteractor detailedReviewsInteractor) {
        // Unlike the module-backed factories, this result is not null-checked, since a constructor
        // call cannot yield null.
        return new ReviewGateSelectorPresenter(initialData, appRouter, detailedReviewsInteractor);
    }
}
