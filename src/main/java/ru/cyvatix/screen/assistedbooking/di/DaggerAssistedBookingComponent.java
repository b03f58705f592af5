/*
 * Wires the payment-success presenter and the buy-issue fragment from three sources: the
 * AppComponent for app-wide services, a FragmentModule for the hosting activity, and
 * AssistedBookingModule for the booking repository. Callers get a builder(), set the modules,
 * build, then call inject. Nothing is cached: each getter builds a new object on every call. So
 * the presenter and the fragment never share a BuyReviewInteractor, and every AppComponent value
 * is fetched and null-checked at the moment it is needed.
 */
package ru.cyvatix.screen.assistedbooking.di;

import dagger.internal.Preconditions;

import ru.cyvatix.di.AppComponent;
import ru.cyvatix.di.FragmentModule;
import ru.cyvatix.di.FragmentModule_ProvideMainActivityProviderFactory;
import ru.cyvatix.repositories.assistedbooking.AssistedBookingRepository;
import ru.cyvatix.screen.afterbuy.AfterBuyRouter;
import ru.cyvatix.screen.afterbuy.BuyReviewInteractor;
import ru.cyvatix.screen.assistedbooking.loading.payment.AssistedPaymentSuccessfulPresenter;
import ru.cyvatix.screen.assistedbooking.loading.payment.AssistedPaymentSuccessfulPresenter_MembersInjector;
import ru.cyvatix.screen.buyissue.BuyIssueFragment;
import ru.cyvatix.screen.buyissue.BuyIssueFragment_MembersInjector;
import ru.cyvatix.utils.email.FeedbackSubjectComposer;

public final class DaggerAssistedBookingComponent implements AssistedBookingComponent {
  public final FragmentModule fragmentModule;

  public final AssistedBookingModule assistedBookingModule;

  public final AppComponent appComponent;

  private DaggerAssistedBookingComponent(FragmentModule fragmentModuleParam,
      AssistedBookingModule assistedBookingModuleParam, AppComponent appComponentParam) {
    this.fragmentModule = fragmentModuleParam;
    this.assistedBookingModule = assistedBookingModuleParam;
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Wraps the after-buy service in a new interactor on each call.
   */
  private BuyReviewInteractor getBuyReviewInteractor() {
    return new BuyReviewInteractor(Preconditions.checkNotNull(appComponent.afterBuyService(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The router reaches screens through the main-activity provider that FragmentModule derives from
   * the fragment it was given.
   */
  private AfterBuyRouter getAfterBuyRouter() {
    return new AfterBuyRouter(FragmentModule_ProvideMainActivityProviderFactory.provideMainActivityProvider(fragmentModule));
  }

  /**
   * The repository comes from AssistedBookingModule's factory, fed six AppComponent values; if any
   * of them is null, injection stops with a NullPointerException.
   */
  private AssistedBookingRepository getAssistedBookingRepository() {
    return AssistedBookingModule_ProvideAssistedBookingRepositoryFactory.provideAssistedBookingRepository(assistedBookingModule, Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.appPreferences(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.assistedBookingService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.deviceDataProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.userIdentificationPrefs(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(AssistedPaymentSuccessfulPresenter presenter) {
    injectAssistedPaymentSuccessfulPresenter(presenter);
  }

  @Override
  public void inject(BuyIssueFragment fragment) {
    injectBuyIssueFragment(fragment);
  }

  /**
   * Sets all three lateinit fields of the presenter; until this runs, reading any of them throws
   * UninitializedPropertyAccessException.
   */
  private AssistedPaymentSuccessfulPresenter injectAssistedPaymentSuccessfulPresenter(
      AssistedPaymentSuccessfulPresenter instance) {
    AssistedPaymentSuccessfulPresenter_MembersInjector.injectAfterBuyInteractor(instance, getBuyReviewInteractor());
    AssistedPaymentSuccessfulPresenter_MembersInjector.injectRouter(instance, getAfterBuyRouter());
    AssistedPaymentSuccessfulPresenter_MembersInjector.injectAssistedBookingRepository(instance, getAssistedBookingRepository());
    return instance;
  }

  private BuyIssueFragment injectBuyIssueFragment(BuyIssueFragment instance) {
    BuyIssueFragment_MembersInjector.injectInteractor(instance, getBuyReviewInteractor());
    BuyIssueFragment_MembersInjector.injectEmailComposer(instance, Preconditions.checkNotNull(appComponent.feedbackEmailComposer(), "Cannot return null from a non-@Nullable component method"));
    // The subject composer is built here from the app build info rather than taken from
    // AppComponent.
    BuyIssueFragment_MembersInjector.injectSubjectComposer(instance, new FeedbackSubjectComposer(Preconditions.checkNotNull(appComponent.appBuildInfo(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  public static final class Builder {
    public FragmentModule fragmentModule;

    public AssistedBookingModule assistedBookingModule;

    public AppComponent appComponent;

    private Builder() {
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder assistedBookingModule(AssistedBookingModule assistedBookingModule) {
      this.assistedBookingModule = Preconditions.checkNotNull(assistedBookingModule);
      return this;
    }

    /**
     * No binding of this component uses AssistedStatsModule.
     */
    @Deprecated
    public Builder assistedStatsModule(AssistedStatsModule assistedStatsModule) {
      // Still rejects null, but stores nothing.
      Preconditions.checkNotNull(assistedStatsModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public AssistedBookingComponent build() {
      // FragmentModule is required even when only BuyIssueFragment will be injected, although that
      // injection does not use it; build throws IllegalStateException without it.
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      // AssistedBookingModule is optional: AssistedPaymentSuccessfulFragment never sets it, so a
      // default one is made here.
      if (assistedBookingModule == null) {
        this.assistedBookingModule = new AssistedBookingModule();
      }
      // appComponent is required as well.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerAssistedBookingComponent(fragmentModule, assistedBookingModule, appComponent);
    }
  }
}
