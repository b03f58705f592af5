/*
 * Implements GalleryComponent. The builder takes the gallery's initial data module, the hotel
 * screen's component and the utilities API, and presenter() assembles a GalleryPresenter from
 * them. Nothing is cached, so each presenter() call asks the module and both dependencies again.
 */
package com.calbelor.ui.screen.hotel.gallery;

import com.calbelor.ui.screen.hotel.di.HotelComponent;
import com.calbelor.utils.di.CoreUtilsApi;
import dagger.internal.Preconditions;

/**
 * The presenter is made anew on each call.
 */
@SuppressWarnings("unchecked")
public final class DaggerGalleryComponent implements GalleryComponent {
  private final GalleryComponent.InitialDataModule initialDataModule;

  private final HotelComponent hotelComponent;

  private final CoreUtilsApi coreUtilsApi;

  /**
   * The constructor is private, so a component comes only from Builder.build, after its checks.
   */
  private DaggerGalleryComponent(GalleryComponent.InitialDataModule initialDataModuleParam,
      HotelComponent hotelComponentParam, CoreUtilsApi coreUtilsApiParam) {
    this.initialDataModule = initialDataModuleParam;
    this.hotelComponent = hotelComponentParam;
    this.coreUtilsApi = coreUtilsApiParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public GalleryPresenter presenter() {
    // Each argument is null-checked as it is fetched. A dependency that returns null fails here
    // with NullPointerException and the quoted message, not later inside the presenter.
    return new GalleryPresenter(Preconditions.checkNotNull(initialDataModule.initialData(), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(hotelComponent.hotelOffersRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(coreUtilsApi.stringProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(coreUtilsApi.rxSchedulers(), "Cannot return null from a non-@Nullable component method"));
  }

  public static final class Builder {
    private GalleryComponent.InitialDataModule initialDataModule;

    private HotelComponent hotelComponent;

    private CoreUtilsApi coreUtilsApi;

    private Builder() {
    }

    public Builder initialDataModule(GalleryComponent.InitialDataModule initialDataModule) {
      // Setters reject null at once, so a bad value is reported where it was passed.
      this.initialDataModule = Preconditions.checkNotNull(initialDataModule);
      return this;
    }

    public Builder hotelComponent(HotelComponent hotelComponent) {
      this.hotelComponent = Preconditions.checkNotNull(hotelComponent);
      return this;
    }

    public Builder coreUtilsApi(CoreUtilsApi coreUtilsApi) {
      this.coreUtilsApi = Preconditions.checkNotNull(coreUtilsApi);
      return this;
    }

    public GalleryComponent build() {
      // build throws IllegalStateException naming the first unset requirement, checked in this
      // order.
      Preconditions.checkBuilderRequirement(initialDataModule, GalleryComponent.InitialDataModule.class);
      Preconditions.checkBuilderRequirement(hotelComponent, HotelComponent.class);
      Preconditions.checkBuilderRequirement(coreUtilsApi, CoreUtilsApi.class);
      return new DaggerGalleryComponent(initialDataModule, hotelComponent, coreUtilsApi);
    }
  }
}
