/*
 * Fills an AssistedBookingActivity's injected fields from the application-wide AppComponent. A
 * caller gets a builder(), hands it the AppComponent, builds, then calls inject. The component
 * keeps no state besides that AppComponent, so each inject call reads the five dependencies from
 * it afresh.
 */
package ru.cyvatix.screen.assistedbooking.di;

import dagger.internal.Preconditions;

import ru.cyvatix.di.AppComponent;
import ru.cyvatix.screen.assistedbooking.AssistedBookingActivity;
import ru.cyvatix.screen.assistedbooking.AssistedBookingActivity_MembersInjector;

public final class DaggerAssistedBookingActivityComponent implements AssistedBookingActivityComponent {
  public final AppComponent appComponent;

  private DaggerAssistedBookingActivityComponent(AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(AssistedBookingActivity activity) {
    injectAssistedBookingActivity(activity);
  }

  /**
   * Sets the router, navigator holder, event bus, preferences and crash handler in turn. Each
   * AppComponent getter is checked, so a null result fails at once with a NullPointerException
   * instead of leaving a field null.
   */
  private AssistedBookingActivity injectAssistedBookingActivity(AssistedBookingActivity instance) {
    AssistedBookingActivity_MembersInjector.injectAppRouter(instance, Preconditions.checkNotNull(appComponent.appRouter(), "Cannot return null from a non-@Nullable component method"));
    AssistedBookingActivity_MembersInjector.injectNavigatorHolder(instance, Preconditions.checkNotNull(appComponent.navigatorHolder(), "Cannot return null from a non-@Nullable component method"));
    AssistedBookingActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    AssistedBookingActivity_MembersInjector.injectSharedPreferences(instance, Preconditions.checkNotNull(appComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method"));
    AssistedBookingActivity_MembersInjector.injectCrashHandler(instance, Preconditions.checkNotNull(appComponent.appCrashHandler(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    public AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      // A null AppComponent is rejected here with a NullPointerException.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public AssistedBookingActivityComponent build() {
      // Throws IllegalStateException if appComponent was never set, so inject never runs without
      // one.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerAssistedBookingActivityComponent(appComponent);
    }
  }
}
