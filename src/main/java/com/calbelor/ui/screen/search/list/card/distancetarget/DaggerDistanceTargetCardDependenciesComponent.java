/*
 * Implements DistanceTargetCardDependenciesComponent by forwarding each accessor to an upstream
 * API held in a field. The formatter, schedulers and string provider come from CoreUtilsApi, the
 * filters repository from CoreFiltersApi, the preferences from CoreProfileApi and the search
 * repository from CalbelorSdkApi. The nested Builder collects five APIs, each setter rejecting
 * null, and build checks that all five were set before it constructs the component. ApplicationApi
 * is required by build but never copied into the component, so no accessor uses it. Each accessor
 * turns a null from upstream into a NullPointerException.
 */
package com.calbelor.ui.screen.search.list.card.distancetarget;

import com.calbelor.app.ApplicationApi;
import com.calbelor.core.filters.CoreFiltersApi;
import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.core.profile.CoreProfileApi;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.sdk.CalbelorSdkApi;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.utils.DistanceFormatter;
import com.calbelor.utils.di.CoreUtilsApi;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Preconditions;

public final class DaggerDistanceTargetCardDependenciesComponent implements DistanceTargetCardDependenciesComponent {
  /**
   * These APIs are copied from the Builder into final fields, so a built component cannot be
   * rewired.
   */
  public final CoreFiltersApi coreFiltersApi;

  public final CoreProfileApi coreProfileApi;

  public final CoreUtilsApi coreUtilsApi;

  public final CalbelorSdkApi calbelorSdkApi;

  /**
   * The constructor is private and reads the Builder's fields directly, so it is reached only
   * through build, after every requirement check has passed.
   */
  private DaggerDistanceTargetCardDependenciesComponent(Builder builder) {
    this.coreUtilsApi = builder.coreUtilsApi;
    this.coreFiltersApi = builder.coreFiltersApi;
    this.coreProfileApi = builder.coreProfileApi;
    this.calbelorSdkApi = builder.calbelorSdkApi;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public DistanceFormatter distanceFormatter() {
    // Nothing is cached here; each call asks the upstream API again and returns whatever it gives
    // at that moment.
    return Preconditions.checkNotNull(coreUtilsApi.distanceFormatter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public FiltersRepository filtersRepository() {
    return Preconditions.checkNotNull(coreFiltersApi.filtersRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ProfilePreferences profilePreferences() {
    return Preconditions.checkNotNull(coreProfileApi.profilePreferences(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public RxSchedulers rxSchedulers() {
    // rxSchedulers and stringProvider come from the same CoreUtilsApi instance as
    // distanceFormatter.
    return Preconditions.checkNotNull(coreUtilsApi.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SearchRepository searchRepository() {
    // searchRepository is the only accessor backed by CalbelorSdkApi.
    return Preconditions.checkNotNull(calbelorSdkApi.searchRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public StringProvider stringProvider() {
    return Preconditions.checkNotNull(coreUtilsApi.stringProvider(), "Cannot return null from a non-@Nullable component method");
  }

  public static final class Builder {
    public ApplicationApi applicationApi;

    public CoreProfileApi coreProfileApi;

    public CoreUtilsApi coreUtilsApi;

    public CoreFiltersApi coreFiltersApi;

    public CalbelorSdkApi calbelorSdkApi;

    private Builder() {
    }

    public Builder applicationApi(ApplicationApi applicationApi) {
      // checkNotNull throws at once, so passing null fails at the setter rather than later at
      // build. Calling a setter again replaces the earlier value.
      this.applicationApi = Preconditions.checkNotNull(applicationApi);
      return this;
    }

    public Builder coreProfileApi(CoreProfileApi coreProfileApi) {
      this.coreProfileApi = Preconditions.checkNotNull(coreProfileApi);
      return this;
    }

    public Builder coreUtilsApi(CoreUtilsApi coreUtilsApi) {
      this.coreUtilsApi = Preconditions.checkNotNull(coreUtilsApi);
      return this;
    }

    public Builder coreFiltersApi(CoreFiltersApi coreFiltersApi) {
      this.coreFiltersApi = Preconditions.checkNotNull(coreFiltersApi);
      return this;
    }

    public Builder calbelorSdkApi(CalbelorSdkApi calbelorSdkApi) {
      this.calbelorSdkApi = Preconditions.checkNotNull(calbelorSdkApi);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException naming the class when its setter was
     * never called. The checks run in this order, so the first unset API is the one reported. For
     * example, leaving out both coreUtilsApi and calbelorSdkApi reports CoreUtilsApi.
     */
    public DistanceTargetCardDependenciesComponent build() {
      Preconditions.checkBuilderRequirement(applicationApi, ApplicationApi.class);
      Preconditions.checkBuilderRequirement(coreProfileApi, CoreProfileApi.class);
      Preconditions.checkBuilderRequirement(coreUtilsApi, CoreUtilsApi.class);
      Preconditions.checkBuilderRequirement(coreFiltersApi, CoreFiltersApi.class);
      Preconditions.checkBuilderRequirement(calbelorSdkApi, CalbelorSdkApi.class);
      return new DaggerDistanceTargetCardDependenciesComponent(this);
    }
  }
}
