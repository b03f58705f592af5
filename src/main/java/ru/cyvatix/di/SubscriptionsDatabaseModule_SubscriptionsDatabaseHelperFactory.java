/*
 * Supplies the OrmLite SQLite open helper for subscriptions by passing the Application from its
 * provider to SubscriptionsDatabaseModule.subscriptionsDatabaseHelper. The factory holds only the
 * module and that provider, and get resolves the Application on each call rather than at
 * construction.
 */
package ru.cyvatix.di;

import android.app.Application;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SubscriptionsDatabaseModule_SubscriptionsDatabaseHelperFactory implements Factory<OrmLiteSqliteOpenHelper> {
  public final SubscriptionsDatabaseModule module;

  public final Provider<Application> appProvider;

  public SubscriptionsDatabaseModule_SubscriptionsDatabaseHelperFactory(
      SubscriptionsDatabaseModule module, Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public OrmLiteSqliteOpenHelper get() {
    return subscriptionsDatabaseHelper(module, appProvider.get());
  }

  public static SubscriptionsDatabaseModule_SubscriptionsDatabaseHelperFactory create(
      SubscriptionsDatabaseModule module, Provider<Application> appProvider) {
    return new SubscriptionsDatabaseModule_SubscriptionsDatabaseHelperFactory(module, appProvider);
  }

  public static OrmLiteSqliteOpenHelper subscriptionsDatabaseHelper(
      SubscriptionsDatabaseModule instance, Application app) {
    // The Application argument is not checked and reaches the module as given; only the returned
    // helper is checked, and a null there becomes a NullPointerException.
    return Preconditions.checkNotNull(instance.subscriptionsDatabaseHelper(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
