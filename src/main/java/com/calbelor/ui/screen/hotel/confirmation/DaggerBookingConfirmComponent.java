/*
 * Assembles the booking confirmation screen's presenter from six parent dependencies: an
 * initial-data module, the hotel screen's component and four shared APIs. The Builder collects
 * them, build() stops unless all six are set, and the component then only holds references to
 * them. presenter() builds the interactor first and hands it to the presenter. The offers
 * repository and the router come from the hotel component, so this screen works on whatever
 * instances that component keeps. router() passes the hotel component's router straight through.
 */
package com.calbelor.ui.screen.hotel.confirmation;

import com.calbelor.app.ApplicationApi;
import com.calbelor.core.search.CoreSearchApi;
import com.calbelor.sdk.CalbelorSdkApi;
import com.calbelor.ui.screen.hotel.HotelScreenRouter;
import com.calbelor.ui.screen.hotel.di.HotelComponent;
import com.calbelor.utils.di.CoreUtilsApi;
import dagger.internal.Preconditions;

/**
 * The presenter and its interactor are made anew on each call.
 */
@SuppressWarnings("unchecked")
public final class DaggerBookingConfirmComponent implements BookingConfirmComponent {
  /**
   * Source of the screen's initial data; initialData() is called separately for the interactor and
   * for the presenter on every presenter() call.
   */
  private final BookingConfirmComponent.InitialDataModule initialDataModule;

  /**
   * Parent component that supplies the offers repository and the screen router. When it is a
   * DaggerHotelComponent, both are memoized there, so the presenter, its interactor and router()
   * all see one repository and one router.
   */
  private final HotelComponent hotelComponent;

  private final ApplicationApi applicationApi;

  private final CoreUtilsApi coreUtilsApi;

  private final CoreSearchApi coreSearchApi;

  private final CalbelorSdkApi calbelorSdkApi;

  private DaggerBookingConfirmComponent(
      BookingConfirmComponent.InitialDataModule initialDataModuleParam,
      HotelComponent hotelComponentParam, ApplicationApi applicationApiParam,
      CoreUtilsApi coreUtilsApiParam, CoreSearchApi coreSearchApiParam,
      CalbelorSdkApi calbelorSdkApiParam) {
    this.initialDataModule = initialDataModuleParam;
    this.hotelComponent = hotelComponentParam;
    this.applicationApi = applicationApiParam;
    this.coreUtilsApi = coreUtilsApiParam;
    this.coreSearchApi = coreSearchApiParam;
    this.calbelorSdkApi = calbelorSdkApiParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Reads each dependency again on every call and wraps each in a null check. A null from any
   * supplier fails here with a NullPointerException carrying the given message, before it can
   * reach the interactor.
   */
  private BookingConfirmInteractor getBookingConfirmInteractor() {
    return new BookingConfirmInteractor(Preconditions.checkNotNull(initialDataModule.initialData(), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(hotelComponent.hotelOffersRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(calbelorSdkApi.searchRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(coreSearchApi.priceFormatter(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(coreUtilsApi.stringProvider(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds a new interactor through getBookingConfirmInteractor() and passes it with the other
   * dependencies. The presenter and the interactor each make their own calls to initialData(),
   * hotelOffersRepository(), searchRepository() and priceFormatter().
   */
  @Override
  public BookingConfirmPresenter presenter() {
    return new BookingConfirmPresenter(Preconditions.checkNotNull(initialDataModule.initialData(), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(applicationApi.application(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(hotelComponent.hotelOffersRepository(), "Cannot return null from a non-@Nullable component method"), getBookingConfirmInteractor(), Preconditions.checkNotNull(coreSearchApi.priceFormatter(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(hotelComponent.hotelScreenRouter(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(coreUtilsApi.rxSchedulers(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(calbelorSdkApi.searchRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public HotelScreenRouter router() {
    return Preconditions.checkNotNull(hotelComponent.hotelScreenRouter(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Each setter rejects null at once with a NullPointerException and returns the builder for
   * chaining; calling a setter twice keeps the last value.
   */
  public static final class Builder {
    private BookingConfirmComponent.InitialDataModule initialDataModule;

    private HotelComponent hotelComponent;

    private ApplicationApi applicationApi;

    private CoreUtilsApi coreUtilsApi;

    private CoreSearchApi coreSearchApi;

    private CalbelorSdkApi calbelorSdkApi;

    private Builder() {
    }

    public Builder initialDataModule(BookingConfirmComponent.InitialDataModule initialDataModule) {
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

    public Builder coreSearchApi(CoreSearchApi coreSearchApi) {
      this.coreSearchApi = Preconditions.checkNotNull(coreSearchApi);
      return this;
    }

    public Builder calbelorSdkApi(CalbelorSdkApi calbelorSdkApi) {
      this.calbelorSdkApi = Preconditions.checkNotNull(calbelorSdkApi);
      return this;
    }

    /**
     * Fails with an IllegalStateException for the first missing dependency, checked in the order
     * below, before any component exists; on success all six go straight to the private
     * constructor.
     */
    public BookingConfirmComponent build() {
      Preconditions.checkBuilderRequirement(initialDataModule, BookingConfirmComponent.InitialDataModule.class);
      Preconditions.checkBuilderRequirement(hotelComponent, HotelComponent.class);
      Preconditions.checkBuilderRequirement(applicationApi, ApplicationApi.class);
      Preconditions.checkBuilderRequirement(coreUtilsApi, CoreUtilsApi.class);
      Preconditions.checkBuilderRequirement(coreSearchApi, CoreSearchApi.class);
      Preconditions.checkBuilderRequirement(calbelorSdkApi, CalbelorSdkApi.class);
      return new DaggerBookingConfirmComponent(initialDataModule, hotelComponent, applicationApi, coreUtilsApi, coreSearchApi, calbelorSdkApi);
    }
  }
}
