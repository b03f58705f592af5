/*
 * Implements CoreAccountDataSyncComponent from a single dependencies object. Each dependency
 * method is adapted to a Provider by a small nested class that calls it on every get and rejects a
 * null. The auth processor is built from the same cached synchronizer providers that the accessors
 * return, so it holds the very synchronizer instances callers receive.
 */
package com.calbelor.core.account.sync.di;

import com.calbelor.api.AccountApi;
import com.calbelor.api.CalbelorApi;
import com.calbelor.core.account.sync.CalbelorAuthProcessor;
import com.calbelor.core.account.sync.api.synchronizer.AccountDataSynchronizer;
import com.calbelor.core.account.sync.api.synchronizer.FavoritesSynchronizer;
import com.calbelor.core.account.sync.synchronizer.AccountDataSynchronizerImpl;
import com.calbelor.core.account.sync.synchronizer.FavoritesSynchronizerImpl;
import com.calbelor.core.auth.processor.AuthProcessor;
import com.calbelor.core.db.api.storage.FavoritesStorage;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The processor and both synchronizers are singletons, made on first use from the host's
 * dependencies.
 */
@SuppressWarnings("unchecked")
public final class DaggerCoreAccountDataSyncComponent implements CoreAccountDataSyncComponent {
  /**
   * Each nested dependency provider keeps its own reference to this same object.
   */
  private final CoreAccountDataSyncDependencies coreAccountDataSyncDependencies;

  /**
   * These five providers are not cached: each get asks the dependencies again, and each of the
   * three objects below triggers those gets once, when it is built.
   */
  private Provider<AccountApi> accountApiProvider;

  private Provider<ProfilePreferences> profilePreferencesProvider;

  private Provider<RxSchedulers> rxSchedulersProvider;

  private Provider<FavoritesStorage> favoritesStorageProvider;

  private Provider<CalbelorApi> calbelorApiProvider;

  /**
   * Cached providers: the first get builds the object, and later gets return it.
   */
  private Provider<AccountDataSynchronizerImpl> accountDataSynchronizerImplProvider;

  private Provider<FavoritesSynchronizerImpl> favoritesSynchronizerImplProvider;

  private Provider<CalbelorAuthProcessor> calbelorAuthProcessorProvider;

  /**
   * Private, so a component can only be made through builder, which requires the dependencies to
   * be set.
   */
  private DaggerCoreAccountDataSyncComponent(
      CoreAccountDataSyncDependencies coreAccountDataSyncDependenciesParam) {
    this.coreAccountDataSyncDependencies = coreAccountDataSyncDependenciesParam;
    initialize(coreAccountDataSyncDependenciesParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final CoreAccountDataSyncDependencies coreAccountDataSyncDependenciesParam) {
    // The anonymous providers below read these fields when get runs, not when they are created, so
    // the order of assignments here does not matter as long as initialize finishes before the
    // first get.
    this.accountApiProvider = new com_calbelor_core_account_sync_di_CoreAccountDataSyncDependencies_accountApi(coreAccountDataSyncDependenciesParam);
    this.profilePreferencesProvider = new com_calbelor_core_account_sync_di_CoreAccountDataSyncDependencies_profilePreferences(coreAccountDataSyncDependenciesParam);
    this.rxSchedulersProvider = new com_calbelor_core_account_sync_di_CoreAccountDataSyncDependencies_rxSchedulers(coreAccountDataSyncDependenciesParam);
    this.favoritesStorageProvider = new com_calbelor_core_account_sync_di_CoreAccountDataSyncDependencies_favoritesStorage(coreAccountDataSyncDependenciesParam);
    this.calbelorApiProvider = new com_calbelor_core_account_sync_di_CoreAccountDataSyncDependencies_calbelorApi(coreAccountDataSyncDependenciesParam);
    // Takes the account API, the profile preferences and the schedulers; it is built once, on the
    // first get from either its accessor or the auth processor.
    this.accountDataSynchronizerImplProvider = DoubleCheck.provider(new Provider<AccountDataSynchronizerImpl>() {
      @Override
      public AccountDataSynchronizerImpl get() {
        return new AccountDataSynchronizerImpl(accountApiProvider.get(), profilePreferencesProvider.get(), rxSchedulersProvider.get());
      }
    });
    // Also takes the favourites storage and CalbelorApi, and is built once like the synchronizer
    // above.
    this.favoritesSynchronizerImplProvider = DoubleCheck.provider(new Provider<FavoritesSynchronizerImpl>() {
      @Override
      public FavoritesSynchronizerImpl get() {
        return new FavoritesSynchronizerImpl(accountApiProvider.get(), favoritesStorageProvider.get(), calbelorApiProvider.get(), profilePreferencesProvider.get(), rxSchedulersProvider.get());
      }
    });
    this.calbelorAuthProcessorProvider = DoubleCheck.provider(new Provider<CalbelorAuthProcessor>() {
      @Override
      public CalbelorAuthProcessor get() {
        // Getting the processor first also builds both synchronizers through their cached
        // providers, so later accessor calls return the instances the processor already holds.
        return new CalbelorAuthProcessor(accountApiProvider.get(), accountDataSynchronizerImplProvider.get(), favoritesSynchronizerImplProvider.get(), profilePreferencesProvider.get(), rxSchedulersProvider.get());
      }
    });
  }

  @Override
  public AuthProcessor authProcessor() {
    // Exposed as the AuthProcessor interface, backed by the single CalbelorAuthProcessor.
    return calbelorAuthProcessorProvider.get();
  }

  @Override
  public AccountDataSynchronizer accountDataSynchronizer() {
    // Returns the same instance the auth processor holds, whichever of the two is requested first.
    return accountDataSynchronizerImplProvider.get();
  }

  @Override
  public FavoritesSynchronizer favoritesSynchronizer() {
    return favoritesSynchronizerImplProvider.get();
  }

  public static final class Builder {
    private CoreAccountDataSyncDependencies coreAccountDataSyncDependencies;

    /**
     * Private, so only builder() creates one.
     */
    private Builder() {
    }

    public Builder coreAccountDataSyncDependencies(
        CoreAccountDataSyncDependencies coreAccountDataSyncDependencies) {
      // A null argument throws NullPointerException at once.
      this.coreAccountDataSyncDependencies = Preconditions.checkNotNull(coreAccountDataSyncDependencies);
      return this;
    }

    public CoreAccountDataSyncComponent build() {
      // Throws IllegalStateException naming the dependencies class if the setter was never called.
      Preconditions.checkBuilderRequirement(coreAccountDataSyncDependencies, CoreAccountDataSyncDependencies.class);
      return new DaggerCoreAccountDataSyncComponent(coreAccountDataSyncDependencies);
    }
  }

  /**
   * Adapts one dependency method to a Provider; the four classes below do the same for their own
   * methods.
   */
  private static class com_calbelor_core_account_sync_di_CoreAccountDataSyncDependencies_accountApi implements Provider<AccountApi> {
    private final CoreAccountDataSyncDependencies coreAccountDataSyncDependencies;

    com_calbelor_core_account_sync_di_CoreAccountDataSyncDependencies_accountApi(
        CoreAccountDataSyncDependencies coreAccountDataSyncDependencies) {
      this.coreAccountDataSyncDependencies = coreAccountDataSyncDependencies;
    }

    @Override
    public AccountApi get() {
      // Calls accountApi on every get and throws NullPointerException with this message if it
      // returns null, so a null dependency fails when the first object needing it is built, not at
      // build.
      return Preconditions.checkNotNull(coreAccountDataSyncDependencies.accountApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_calbelor_core_account_sync_di_CoreAccountDataSyncDependencies_profilePreferences implements Provider<ProfilePreferences> {
    private final CoreAccountDataSyncDependencies coreAccountDataSyncDependencies;

    com_calbelor_core_account_sync_di_CoreAccountDataSyncDependencies_profilePreferences(
        CoreAccountDataSyncDependencies coreAccountDataSyncDependencies) {
      this.coreAccountDataSyncDependencies = coreAccountDataSyncDependencies;
    }

    @Override
    public ProfilePreferences get() {
      // Same null rule, for the profile preferences that all three objects take.
      return Preconditions.checkNotNull(coreAccountDataSyncDependencies.profilePreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_calbelor_core_account_sync_di_CoreAccountDataSyncDependencies_rxSchedulers implements Provider<RxSchedulers> {
    private final CoreAccountDataSyncDependencies coreAccountDataSyncDependencies;

    com_calbelor_core_account_sync_di_CoreAccountDataSyncDependencies_rxSchedulers(
        CoreAccountDataSyncDependencies coreAccountDataSyncDependencies) {
      this.coreAccountDataSyncDependencies = coreAccountDataSyncDependencies;
    }

    @Override
    public RxSchedulers get() {
      // Same null rule, for the schedulers passed to all three objects.
      return Preconditions.checkNotNull(coreAccountDataSyncDependencies.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_calbelor_core_account_sync_di_CoreAccountDataSyncDependencies_favoritesStorage implements Provider<FavoritesStorage> {
    private final CoreAccountDataSyncDependencies coreAccountDataSyncDependencies;

    com_calbelor_core_account_sync_di_CoreAccountDataSyncDependencies_favoritesStorage(
        CoreAccountDataSyncDependencies coreAccountDataSyncDependencies) {
      this.coreAccountDataSyncDependencies = coreAccountDataSyncDependencies;
    }

    @Override
    public FavoritesStorage get() {
      // Read only by the favourites synchronizer's cached provider, under the same null rule.
      return Preconditions.checkNotNull(coreAccountDataSyncDependencies.favoritesStorage(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_calbelor_core_account_sync_di_CoreAccountDataSyncDependencies_calbelorApi implements Provider<CalbelorApi> {
    private final CoreAccountDataSyncDependencies coreAccountDataSyncDependencies;

    com_calbelor_core_account_sync_di_CoreAccountDataSyncDependencies_calbelorApi(
        CoreAccountDataSyncDependencies coreAccountDataSyncDependencies) {
      this.coreAccountDataSyncDependencies = coreAccountDataSyncDependencies;
    }

    @Override
    public CalbelorApi get() {
      // Also read only by the favourites synchronizer, under the same null rule.
      return Preconditions.checkNotNull(coreAccountDataSyncDependencies.calbelorApi(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
