/*
 * Supplies ReviewsInitialData to Dagger by asking the stored ReviewsDataModule for it on each
 * get(). The work is done in a static method that callers holding a module can use without
 * building a factory.
 */
package com.calbelor.ui.screen.hotel.reviews;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReviewsComponent_ReviewsDataModule_ProvideInitialDataFactory implements Factory<ReviewsInitialData> {
    public final ReviewsComponent.ReviewsDataModule module;

    public ReviewsComponent_ReviewsDataModule_ProvideInitialDataFactory(ReviewsComponent.ReviewsDataModule reviewsDataModule) {
        this.module = reviewsDataModule;
    }

    @Override
    public ReviewsInitialData get() {
        return provideInitialData(this.module);
    }

    public static ReviewsComponent_ReviewsDataModule_ProvideInitialDataFactory create(ReviewsComponent.ReviewsDataModule reviewsDataModule) {
        return new ReviewsComponent_ReviewsDataModule_ProvideInitialDataFactory(reviewsDataModule);
    }

    public static ReviewsInitialData provideInitialData(ReviewsComponent.ReviewsDataModule reviewsDataModule) {
        // The module's result is checked for null, and a null causes a NullPointerException with
        // the given message rather than an empty value.
        return Preconditions.checkNotNull(reviewsDataModule.provideInitialData(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
