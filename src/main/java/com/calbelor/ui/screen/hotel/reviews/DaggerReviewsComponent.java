/*
 * Wires the hotel reviews screens from four inputs: the reviews data module, the hotel component,
 * core utilities and the application API. Each dependency is fetched through a private accessor
 * that fails with a message if it returns null, and every presenter is built directly from those
 * accessors. The summarized and detailed components are inner classes that read the same accessors
 * and the one memoized interactor provider. The detailed component in turn creates gate selector
 * components that do the same.
 */
package com.calbelor.ui.screen.hotel.reviews;

import com.calbelor.app.ApplicationApi;
import com.calbelor.ui.screen.hotel.HotelScreenRouter;
import com.calbelor.ui.screen.hotel.analytics.HotelAnalyticsData;
import com.calbelor.ui.screen.hotel.di.HotelComponent;
import com.calbelor.ui.screen.hotel.repo.HotelRatingsRepository;
import com.calbelor.ui.screen.hotel.repo.HotelReviewsRepository;
import com.calbelor.ui.screen.hotel.reviews.detailed.DetailedReviewsComponent;
import com.calbelor.ui.screen.hotel.reviews.detailed.DetailedReviewsInteractor;
import com.calbelor.ui.screen.hotel.reviews.detailed.DetailedReviewsPresenter;
import com.calbelor.ui.screen.hotel.reviews.gateselector.ReviewGateSelectorComponent;
import com.calbelor.ui.screen.hotel.reviews.gateselector.ReviewGateSelectorComponent_DataModule_ProvideInitialDataFactory;
import com.calbelor.ui.screen.hotel.reviews.gateselector.ReviewGateSelectorPresenter;
import com.calbelor.ui.screen.hotel.reviews.gateselector.ReviewGateSelectorPresenter_Factory;
import com.calbelor.ui.screen.hotel.reviews.summarized.SummarizedReviewsComponent;
import com.calbelor.ui.screen.hotel.reviews.summarized.SummarizedReviewsPresenter;
import com.calbelor.utils.di.CoreUtilsApi;
import com.ixdelia.navigation.AppRouter;
import com.ixdelia.utils.rx.RxSchedulers;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The detailed reviews' interactor is made once per component, on first use, and shared by every
 * detailed tab and gate selector made from it; the presenters are made anew on each call.
 */
@SuppressWarnings("unchecked")
public final class DaggerReviewsComponent implements ReviewsComponent {
  /**
   * The four inputs are kept as given; nothing is read from them until a presenter or the
   * interactor is asked for.
   */
  private final ReviewsComponent.ReviewsDataModule reviewsDataModule;

  private final HotelComponent hotelComponent;

  private final CoreUtilsApi coreUtilsApi;

  private final ApplicationApi applicationApi;

  /**
   * Assigned once in initialize, from the constructor, so it is set before any other method can
   * run.
   */
  private Provider<DetailedReviewsInteractor> detailedReviewsInteractorProvider;

  private DaggerReviewsComponent(ReviewsComponent.ReviewsDataModule reviewsDataModuleParam,
      HotelComponent hotelComponentParam, CoreUtilsApi coreUtilsApiParam,
      ApplicationApi applicationApiParam) {
    this.reviewsDataModule = reviewsDataModuleParam;
    this.hotelComponent = hotelComponentParam;
    this.coreUtilsApi = coreUtilsApiParam;
    this.applicationApi = applicationApiParam;
    // Runs after the four fields are assigned; the provider it builds reads them only when first
    // asked.
    initialize(reviewsDataModuleParam, hotelComponentParam, coreUtilsApiParam, applicationApiParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Asks the module on every call, so each presenter and the interactor get their initial data
   * from it at the moment they are built.
   */
  private ReviewsInitialData reviewsInitialData() {
    return ReviewsComponent_ReviewsDataModule_ProvideInitialDataFactory.provideInitialData(reviewsDataModule);
  }

  private HotelScreenRouter hotelScreenRouter() {
    // Each accessor calls the dependency's method anew; a null return throws a
    // NullPointerException with this message instead of passing null on.
    return Preconditions.checkNotNull(hotelComponent.hotelScreenRouter(), "Cannot return null from a non-@Nullable component method");
  }

  private HotelRatingsRepository hotelRatingsRepository() {
    return Preconditions.checkNotNull(hotelComponent.hotelRatingsRepository(), "Cannot return null from a non-@Nullable component method");
  }

  private HotelReviewsRepository hotelReviewsRepository() {
    return Preconditions.checkNotNull(hotelComponent.hotelReviewsRepository(), "Cannot return null from a non-@Nullable component method");
  }

  private HotelAnalyticsData hotelAnalyticsData() {
    return Preconditions.checkNotNull(hotelComponent.hotelAnalyticsData(), "Cannot return null from a non-@Nullable component method");
  }

  private RxSchedulers rxSchedulers() {
    return Preconditions.checkNotNull(coreUtilsApi.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
  }

  private AppRouter appRouter() {
    return Preconditions.checkNotNull(applicationApi.appRouter(), "Cannot return null from a non-@Nullable component method");
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ReviewsComponent.ReviewsDataModule reviewsDataModuleParam,
      final HotelComponent hotelComponentParam, final CoreUtilsApi coreUtilsApiParam,
      final ApplicationApi applicationApiParam) {
    // DoubleCheck memoizes the provider: the first get builds the interactor under a lock, and
    // every later get returns that same instance.
    this.detailedReviewsInteractorProvider = DoubleCheck.provider(new Provider<DetailedReviewsInteractor>() {
      @Override
      public DetailedReviewsInteractor get() {
        // The reviews repository is whatever the hotel component returns at that first get.
        return new DetailedReviewsInteractor(reviewsInitialData(), hotelReviewsRepository());
      }
    });
  }

  @Override
  public HotelScreenRouter router() {
    return hotelScreenRouter();
  }

  @Override
  public ReviewsPresenter presenter() {
    // A new presenter per call; it reads both hotel repositories and the analytics data through
    // the accessors at the moment it is built.
    return new ReviewsPresenter(reviewsInitialData(), hotelRatingsRepository(), hotelReviewsRepository(), hotelAnalyticsData(), rxSchedulers());
  }

  @Override
  public SummarizedReviewsComponent summarizedReviewsComponent() {
    // Each call makes a new inner component; it has no state of its own and only forwards to this
    // component's accessors.
    return new SummarizedReviewsComponentImpl();
  }

  @Override
  public DetailedReviewsComponent detailedReviewsComponent() {
    // A new instance each call, but every one draws the interactor from the same memoized
    // provider.
    return new DetailedReviewsComponentImpl();
  }

  /**
   * Each setter rejects null at once; build then throws if any of the four was never set, naming
   * the missing type.
   */
  public static final class Builder {
    private ReviewsComponent.ReviewsDataModule reviewsDataModule;

    private HotelComponent hotelComponent;

    private CoreUtilsApi coreUtilsApi;

    private ApplicationApi applicationApi;

    private Builder() {
    }

    public Builder reviewsDataModule(ReviewsComponent.ReviewsDataModule reviewsDataModule) {
      this.reviewsDataModule = Preconditions.checkNotNull(reviewsDataModule);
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

    public Builder applicationApi(ApplicationApi applicationApi) {
      this.applicationApi = Preconditions.checkNotNull(applicationApi);
      return this;
    }

    public ReviewsComponent build() {
      Preconditions.checkBuilderRequirement(reviewsDataModule, ReviewsComponent.ReviewsDataModule.class);
      Preconditions.checkBuilderRequirement(hotelComponent, HotelComponent.class);
      Preconditions.checkBuilderRequirement(coreUtilsApi, CoreUtilsApi.class);
      Preconditions.checkBuilderRequirement(applicationApi, ApplicationApi.class);
      return new DaggerReviewsComponent(reviewsDataModule, hotelComponent, coreUtilsApi, applicationApi);
    }
  }

  private final class SummarizedReviewsComponentImpl implements SummarizedReviewsComponent {
    private SummarizedReviewsComponentImpl() {
    }

    @Override
    public SummarizedReviewsPresenter presenter() {
      return new SummarizedReviewsPresenter(reviewsInitialData(), hotelRatingsRepository(), rxSchedulers());
    }
  }

  private final class DetailedReviewsComponentImpl implements DetailedReviewsComponent {
    private DetailedReviewsComponentImpl() {
    }

    @Override
    public DetailedReviewsPresenter presenter() {
      // Passes this inner component itself, so the presenter can make gate selector components
      // from it.
      return new DetailedReviewsPresenter(rxSchedulers(), this, detailedReviewsInteractorProvider.get(), hotelScreenRouter(), hotelAnalyticsData());
    }

    @Override
    public ReviewGateSelectorComponent.Builder gateSelectorComponentBuilder() {
      return new ReviewGateSelectorComponentBuilder();
    }

    /**
     * Its only input is the gate selector's data module, which build requires.
     */
    private final class ReviewGateSelectorComponentBuilder implements ReviewGateSelectorComponent.Builder {
      private ReviewGateSelectorComponent.DataModule dataModule;

      @Override
      public ReviewGateSelectorComponentBuilder dataModule(ReviewGateSelectorComponent.DataModule dataModule) {
        this.dataModule = Preconditions.checkNotNull(dataModule);
        return this;
      }

      @Override
      public ReviewGateSelectorComponent build() {
        Preconditions.checkBuilderRequirement(dataModule, ReviewGateSelectorComponent.DataModule.class);
        return new ReviewGateSelectorComponentImpl(dataModule);
      }
    }

    /**
     * Keeps its own data module, so each gate selector gets its own initial data while drawing on
     * the parent's app router and interactor.
     */
    private final class ReviewGateSelectorComponentImpl implements ReviewGateSelectorComponent {
      private final ReviewGateSelectorComponent.DataModule dataModule;

      private ReviewGateSelectorComponentImpl(ReviewGateSelectorComponent.DataModule dataModuleParam) {
        this.dataModule = dataModuleParam;
      }

      @Override
      public ReviewGateSelectorPresenter presenter() {
        // The initial data is read from this component's module on each call; the presenter also
        // gets the app router and the memoized interactor.
        return ReviewGateSelectorPresenter_Factory.newInstance(ReviewGateSelectorComponent_DataModule_ProvideInitialDataFactory.provideInitialData(dataModule), appRouter(), detailedReviewsInteractorProvider.get());
      }
    }
  }
}
