/*
 * Builds the distance-filter card's presenter from the filters, profile and utils APIs. The
 * builder collects a module and the three APIs, and build checks that all three are set. After
 * that, each presenter() call assembles a new interactor and a new presenter from them, with
 * nothing cached between calls.
 */
package com.calbelor.ui.screen.search.list.card.distancefilter;

import com.calbelor.analytics.filters.FiltersAnalytics;
import com.calbelor.analytics.filters.FiltersAnalyticsInteractor;
import com.calbelor.core.filters.CoreFiltersApi;
import com.calbelor.core.profile.CoreProfileApi;
import com.calbelor.utils.di.CoreUtilsApi;
import dagger.internal.Preconditions;

public final class DaggerDistanceFilterCardComponent implements DistanceFilterCardComponent {
  /**
   * The APIs are held for the whole life of the component and asked again on every presenter()
   * call.
   */
  private final DistanceFilterCardModule distanceFilterCardModule;

  private final CoreFiltersApi coreFiltersApi;

  private final CoreProfileApi coreProfileApi;

  private final CoreUtilsApi coreUtilsApi;

  private DaggerDistanceFilterCardComponent(DistanceFilterCardModule distanceFilterCardModuleParam,
      CoreFiltersApi coreFiltersApiParam, CoreProfileApi coreProfileApiParam,
      CoreUtilsApi coreUtilsApiParam) {
    this.distanceFilterCardModule = distanceFilterCardModuleParam;
    this.coreFiltersApi = coreFiltersApiParam;
    this.coreProfileApi = coreProfileApiParam;
    this.coreUtilsApi = coreUtilsApiParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Every call makes a new interactor through the module's provider, from the filters repository,
   * the distance formatter, the profile preferences and the string provider. A null from any API
   * stops it with a NullPointerException carrying the message shown.
   */
  private DistanceFilterCardContract.Interactor interactor() {
    return DistanceFilterCardModule_ProvideInteractorFactory.provideInteractor(distanceFilterCardModule,
        Preconditions.checkNotNull(coreFiltersApi.filtersRepository(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(coreUtilsApi.distanceFormatter(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(coreProfileApi.profilePreferences(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(coreUtilsApi.stringProvider(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public DistanceFilterCardPresenter presenter() {
    // Each presenter gets its own interactor, a new FiltersAnalyticsInteractor over a new
    // FiltersAnalytics, and the utils API's schedulers, which are also checked for null.
    return DistanceFilterCardPresenter_Factory.newInstance(interactor(),
        new FiltersAnalyticsInteractor(new FiltersAnalytics()),
        Preconditions.checkNotNull(coreUtilsApi.rxSchedulers(), "Cannot return null from a non-@Nullable component method"));
  }

  public static final class Builder {
    private DistanceFilterCardModule distanceFilterCardModule;

    private CoreFiltersApi coreFiltersApi;

    private CoreProfileApi coreProfileApi;

    private CoreUtilsApi coreUtilsApi;

    private Builder() {
    }

    /**
     * Each setter rejects null at once with a NullPointerException, rather than leaving it for
     * build to find.
     */
    public Builder distanceFilterCardModule(DistanceFilterCardModule distanceFilterCardModule) {
      this.distanceFilterCardModule = Preconditions.checkNotNull(distanceFilterCardModule);
      return this;
    }

    public Builder coreFiltersApi(CoreFiltersApi coreFiltersApi) {
      this.coreFiltersApi = Preconditions.checkNotNull(coreFiltersApi);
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

    /**
     * The module may be left unset, in which case it defaults to a new instance. A missing API
     * makes build throw an IllegalStateException that names the API's class.
     */
    public DistanceFilterCardComponent build() {
      if (distanceFilterCardModule == null) {
        this.distanceFilterCardModule = new DistanceFilterCardModule();
      }
      Preconditions.checkBuilderRequirement(coreFiltersApi, CoreFiltersApi.class);
      Preconditions.checkBuilderRequirement(coreProfileApi, CoreProfileApi.class);
      Preconditions.checkBuilderRequirement(coreUtilsApi, CoreUtilsApi.class);
      return new DaggerDistanceFilterCardComponent(distanceFilterCardModule, coreFiltersApi, coreProfileApi, coreUtilsApi);
    }
  }
}
