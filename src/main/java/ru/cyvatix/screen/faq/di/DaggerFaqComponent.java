/*
 * Implements FaqComponent by taking the device data provider and the database manager from the app
 * component and passing them to a new FaqInteractor on every call. The builder requires an app
 * component, and build throws if none was given.
 */
package ru.cyvatix.screen.faq.di;

import dagger.internal.Preconditions;

import ru.cyvatix.di.AppComponent;
import ru.cyvatix.screen.faq.FaqInteractor;

/**
 * Each getFaqInteractor builds a new interactor over what the app component shares.
 */
public final class DaggerFaqComponent implements FaqComponent {
  public final AppComponent appComponent;

  private DaggerFaqComponent(AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public FaqInteractor getFaqInteractor() {
    // If either app component method returns null, the failure happens here with this message
    // rather than later inside the interactor.
    return new FaqInteractor(Preconditions.checkNotNull(appComponent.deviceDataProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.cyvatixDbManager(), "Cannot return null from a non-@Nullable component method"));
  }

  public static final class Builder {
    public AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public FaqComponent build() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerFaqComponent(appComponent);
    }
  }
}
