/*
 * Wires the hotel map screen's objects from outer component interfaces: a Builder collects them,
 * the constructor stores them, and initialize builds providers that create each object lazily on
 * first get(). The map interactor, the map presenter and the POI scores interactor are cached per
 * component through DoubleCheck. Repositories, the API and strings are fetched from the outer
 * components on every get(). Every presenter built here takes its map interactor from the one
 * cached provider, so the POI presenters and the map presenter end up sharing one
 * HotelMapInteractor.
 */
package com.calbelor.ui.screen.hotel.map;

import com.calbelor.api.CalbelorApi;
import com.calbelor.api.di.NetworkApi;
import com.calbelor.app.ApplicationApi;
import com.calbelor.core.filters.CoreFiltersApi;
import com.calbelor.core.hotel.HotelScreenInitialData;
import com.calbelor.core.location.CoreLocationApi;
import com.calbelor.core.profile.CoreProfileApi;
import com.calbelor.ui.screen.hotel.HotelScreenRouter;
import com.calbelor.ui.screen.hotel.di.HotelComponent;
import com.calbelor.ui.screen.hotel.map.poi.PoiScoresInteractor;
import com.calbelor.ui.screen.hotel.map.poi.PoiScoresPresenter;
import com.calbelor.ui.screen.hotel.repo.HotelInfoRepository;
import com.calbelor.ui.screen.hotel.repo.HotelOffersRepository;
import com.calbelor.ui.screen.map.UserLocationInteractor;
import com.calbelor.ui.screen.map.poizone.selector.PoiZoneSelectorInteractor;
import com.calbelor.utils.di.CoreUtilsApi;
import com.ixdelia.utils.resources.StringProvider;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The map's interactors and presenter are made once per component, on first use; the POI list's
 * presenter anew for each list.
 */
@SuppressWarnings("unchecked")
public final class DaggerHotelMapComponent implements HotelMapComponent {
  /**
   * Outer component APIs kept for the lazy provider bodies and the component methods, which call
   * them on each use.
   */
  private final HotelComponent hotelComponent;

  private final ApplicationApi applicationApi;

  private final CoreUtilsApi coreUtilsApi;

  private final CoreProfileApi coreProfileApi;

  private final CoreFiltersApi coreFiltersApi;

  private final CoreLocationApi coreLocationApi;

  /**
   * Providers set once in initialize; later ones are built from earlier ones, so their order there
   * matters.
   */
  private Provider<HotelMapComponent.InitialData> initialDataProvider;

  private Provider<HotelOffersRepository> hotelOffersRepositoryProvider;

  private Provider<HotelInfoRepository> hotelInfoRepositoryProvider;

  private Provider<CalbelorApi> calbelorApiProvider;

  private Provider<StringProvider> stringProvider;

  private Provider<PoiZoneSelectorInteractor> providePoiZoneSelectorInteractorProvider;

  /**
   * Cached: DoubleCheck builds the map interactor on first get() and hands back that instance
   * afterwards.
   */
  private Provider<HotelMapInteractor> hotelMapInteractorProvider;

  /**
   * Hands out this component itself, so the map presenter receives this component.
   */
  private Provider<HotelMapComponent> hotelMapComponentProvider;

  private Provider<HotelMapPresenter> hotelMapPresenterProvider;

  private Provider<PoiScoresInteractor> poiScoresInteractorProvider;

  /**
   * networkApi and the modules are not stored; only initialize needs them.
   */
  private DaggerHotelMapComponent(HotelMapModule hotelMapModuleParam,
      HotelMapComponent.InitialDataModule initialDataModuleParam, HotelComponent hotelComponentParam,
      ApplicationApi applicationApiParam, CoreUtilsApi coreUtilsApiParam,
      CoreProfileApi coreProfileApiParam, CoreFiltersApi coreFiltersApiParam,
      CoreLocationApi coreLocationApiParam, NetworkApi networkApiParam) {
    this.hotelComponent = hotelComponentParam;
    this.applicationApi = applicationApiParam;
    this.coreUtilsApi = coreUtilsApiParam;
    this.coreProfileApi = coreProfileApiParam;
    this.coreFiltersApi = coreFiltersApiParam;
    this.coreLocationApi = coreLocationApiParam;
    initialize(hotelMapModuleParam, initialDataModuleParam, hotelComponentParam, coreUtilsApiParam, networkApiParam);
  }

  /**
   * Entry point: fill the Builder, then call build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Checked on every call; only the map interactor provider calls it, so it runs once per
   * component.
   */
  private HotelScreenInitialData hotelScreenInitialData() {
    return Preconditions.checkNotNull(hotelComponent.hotelScreenInitialData(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * A new UserLocationInteractor on each call, built on the location API's last known location
   * provider; it is called only while building the cached map presenter.
   */
  private UserLocationInteractor userLocationInteractor() {
    return new UserLocationInteractor(Preconditions.checkNotNull(coreLocationApi.lastKnownLocationProvider(), "Cannot return null from a non-@Nullable component method"));
  }

  private void initialize(final HotelMapModule hotelMapModuleParam,
      final HotelMapComponent.InitialDataModule initialDataModuleParam,
      final HotelComponent hotelComponentParam, final CoreUtilsApi coreUtilsApiParam,
      final NetworkApi networkApiParam) {
    // InitialData comes through its factory from the module passed to the builder.
    this.initialDataProvider = HotelMapComponent_InitialDataModule_InitialDataFactory.create(initialDataModuleParam);
    // These adapters pull repositories, the API and strings from the outer components whenever
    // asked.
    this.hotelOffersRepositoryProvider = new com_calbelor_ui_screen_hotel_di_HotelComponent_hotelOffersRepository(hotelComponentParam);
    this.hotelInfoRepositoryProvider = new com_calbelor_ui_screen_hotel_di_HotelComponent_hotelInfoRepository(hotelComponentParam);
    this.calbelorApiProvider = new com_calbelor_api_di_NetworkApi_calbelorApi(networkApiParam);
    this.stringProvider = new com_calbelor_utils_di_CoreUtilsApi_stringProvider(coreUtilsApiParam);
    // The factory keeps references to the three providers passed in, so they must be assigned
    // before this. It is not cached; it is read only inside the cached map interactor provider, so
    // each HotelMapInteractor takes one value from it.
    this.providePoiZoneSelectorInteractorProvider = HotelMapModule_ProvidePoiZoneSelectorInteractorFactory.create(hotelMapModuleParam, calbelorApiProvider, hotelOffersRepositoryProvider, stringProvider);
    // Anonymous providers read fields only when get() runs, so their order here matters less than
    // the factory's. Any null from an outer API throws NullPointerException with the message
    // given.
    this.hotelMapInteractorProvider = DoubleCheck.provider(new Provider<HotelMapInteractor>() {
      @Override
      public HotelMapInteractor get() {
        return new HotelMapInteractor(initialDataProvider.get(), hotelScreenInitialData(), Preconditions.checkNotNull(coreUtilsApi.distanceFormatter(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(coreFiltersApi.filtersRepository(), "Cannot return null from a non-@Nullable component method"), hotelOffersRepositoryProvider.get(), hotelInfoRepositoryProvider.get(), providePoiZoneSelectorInteractorProvider.get(), Preconditions.checkNotNull(coreProfileApi.profilePreferences(), "Cannot return null from a non-@Nullable component method"), stringProvider.get());
      }
    });
    // InstanceFactory wraps this already built component; it never builds anything.
    this.hotelMapComponentProvider = InstanceFactory.<HotelMapComponent>create(this);
    // Cached; the first get() also builds the map interactor if it is not built yet, and each of
    // the presenter's dependencies is checked for null.
    this.hotelMapPresenterProvider = DoubleCheck.provider(new Provider<HotelMapPresenter>() {
      @Override
      public HotelMapPresenter get() {
        return new HotelMapPresenter(Preconditions.checkNotNull(hotelComponent.hotelScreenRouter(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationApi.buildInfo(), "Cannot return null from a non-@Nullable component method"), userLocationInteractor(), hotelMapInteractorProvider.get(), Preconditions.checkNotNull(coreUtilsApi.rxSchedulers(), "Cannot return null from a non-@Nullable component method"), hotelMapComponentProvider.get());
      }
    });
    // Cached apart from the map interactor; both read the same offers and info repository
    // providers.
    this.poiScoresInteractorProvider = DoubleCheck.provider(new Provider<PoiScoresInteractor>() {
      @Override
      public PoiScoresInteractor get() {
        return new PoiScoresInteractor(Preconditions.checkNotNull(coreUtilsApi.distanceFormatter(), "Cannot return null from a non-@Nullable component method"), hotelOffersRepositoryProvider.get(), hotelInfoRepositoryProvider.get(), Preconditions.checkNotNull(coreProfileApi.profilePreferences(), "Cannot return null from a non-@Nullable component method"), stringProvider.get());
      }
    });
  }

  /**
   * Every call returns the same presenter for this component.
   */
  @Override
  public HotelMapPresenter hotelMapPresenter() {
    return hotelMapPresenterProvider.get();
  }

  /**
   * A new presenter on every call, while its two interactors stay the cached ones, so all
   * presenters work on the same interactor instances.
   */
  @Override
  public PoiScoresPresenter poiScoresPresenter() {
    return new PoiScoresPresenter(poiScoresInteractorProvider.get(), hotelMapInteractorProvider.get(), Preconditions.checkNotNull(coreUtilsApi.rxSchedulers(), "Cannot return null from a non-@Nullable component method"), stringProvider.get());
  }

  /**
   * Forwards to the hotel component on each call, failing with NullPointerException if it returns
   * null.
   */
  @Override
  public HotelScreenRouter hotelScreenRouter() {
    return Preconditions.checkNotNull(hotelComponent.hotelScreenRouter(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Collects the component's inputs; setters reject null at once with NullPointerException, and
   * build checks that every required input was given.
   */
  public static final class Builder {
    private HotelMapModule hotelMapModule;

    private HotelMapComponent.InitialDataModule initialDataModule;

    private HotelComponent hotelComponent;

    private ApplicationApi applicationApi;

    private CoreUtilsApi coreUtilsApi;

    private CoreProfileApi coreProfileApi;

    private CoreFiltersApi coreFiltersApi;

    private CoreLocationApi coreLocationApi;

    private NetworkApi networkApi;

    private Builder() {
    }

    /**
     * The only optional input: left unset, build makes a new HotelMapModule.
     */
    public Builder hotelMapModule(HotelMapModule hotelMapModule) {
      this.hotelMapModule = Preconditions.checkNotNull(hotelMapModule);
      return this;
    }

    /**
     * Required, like the other seven inputs; build fails without it.
     */
    public Builder initialDataModule(HotelMapComponent.InitialDataModule initialDataModule) {
      this.initialDataModule = Preconditions.checkNotNull(initialDataModule);
      return this;
    }

    public Builder hotelComponent(HotelComponent hotelComponent) {
      this.hotelComponent = Preconditions.checkNotNull(hotelComponent);
      return this;
    }

    public Builder applicationApi(ApplicationApi applicationApi) {
      this.applicationApi = Preconditions.checkNotNull(applicationApi);
      return this;
    }

    public Builder coreUtilsApi(CoreUtilsApi coreUtilsApi) {
      this.coreUtilsApi = Preconditions.checkNotNull(coreUtilsApi);
      return this;
    }

    public Builder coreProfileApi(CoreProfileApi coreProfileApi) {
      this.coreProfileApi = Preconditions.checkNotNull(coreProfileApi);
      return this;
    }

    public Builder coreFiltersApi(CoreFiltersApi coreFiltersApi) {
      this.coreFiltersApi = Preconditions.checkNotNull(coreFiltersApi);
      return this;
    }

    public Builder coreLocationApi(CoreLocationApi coreLocationApi) {
      this.coreLocationApi = Preconditions.checkNotNull(coreLocationApi);
      return this;
    }

    public Builder networkApi(NetworkApi networkApi) {
      this.networkApi = Preconditions.checkNotNull(networkApi);
      return this;
    }

    /**
     * Each build makes a separate component with its own cached interactors and presenter.
     */
    public HotelMapComponent build() {
      if (hotelMapModule == null) {
        this.hotelMapModule = new HotelMapModule();
      }
      // Throws IllegalStateException naming the first missing input, checked in this order.
      Preconditions.checkBuilderRequirement(initialDataModule, HotelMapComponent.InitialDataModule.class);
      Preconditions.checkBuilderRequirement(hotelComponent, HotelComponent.class);
      Preconditions.checkBuilderRequirement(applicationApi, ApplicationApi.class);
      Preconditions.checkBuilderRequirement(coreUtilsApi, CoreUtilsApi.class);
      Preconditions.checkBuilderRequirement(coreProfileApi, CoreProfileApi.class);
      Preconditions.checkBuilderRequirement(coreFiltersApi, CoreFiltersApi.class);
      Preconditions.checkBuilderRequirement(coreLocationApi, CoreLocationApi.class);
      Preconditions.checkBuilderRequirement(networkApi, NetworkApi.class);
      return new DaggerHotelMapComponent(hotelMapModule, initialDataModule, hotelComponent, applicationApi, coreUtilsApi, coreProfileApi, coreFiltersApi, coreLocationApi, networkApi);
    }
  }

  /**
   * Forwards each get() to the hotel component without caching, so which instance comes back is up
   * to HotelComponent.
   */
  private static class com_calbelor_ui_screen_hotel_di_HotelComponent_hotelOffersRepository implements Provider<HotelOffersRepository> {
    private final HotelComponent hotelComponent;

    com_calbelor_ui_screen_hotel_di_HotelComponent_hotelOffersRepository(HotelComponent hotelComponent) {
      this.hotelComponent = hotelComponent;
    }

    @Override
    public HotelOffersRepository get() {
      return Preconditions.checkNotNull(hotelComponent.hotelOffersRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same forwarding and null check, for the info repository.
   */
  private static class com_calbelor_ui_screen_hotel_di_HotelComponent_hotelInfoRepository implements Provider<HotelInfoRepository> {
    private final HotelComponent hotelComponent;

    com_calbelor_ui_screen_hotel_di_HotelComponent_hotelInfoRepository(HotelComponent hotelComponent) {
      this.hotelComponent = hotelComponent;
    }

    @Override
    public HotelInfoRepository get() {
      return Preconditions.checkNotNull(hotelComponent.hotelInfoRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards to the network API on each get(); only the POI zone selector factory receives it.
   */
  private static class com_calbelor_api_di_NetworkApi_calbelorApi implements Provider<CalbelorApi> {
    private final NetworkApi networkApi;

    com_calbelor_api_di_NetworkApi_calbelorApi(NetworkApi networkApi) {
      this.networkApi = networkApi;
    }

    @Override
    public CalbelorApi get() {
      return Preconditions.checkNotNull(networkApi.calbelorApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards to the utils API on each get(); the factory and the three lazy providers all read
   * strings through it.
   */
  private static class com_calbelor_utils_di_CoreUtilsApi_stringProvider implements Provider<StringProvider> {
    private final CoreUtilsApi coreUtilsApi;

    com_calbelor_utils_di_CoreUtilsApi_stringProvider(CoreUtilsApi coreUtilsApi) {
      this.coreUtilsApi = coreUtilsApi;
    }

    @Override
    public StringProvider get() {
      return Preconditions.checkNotNull(coreUtilsApi.stringProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
