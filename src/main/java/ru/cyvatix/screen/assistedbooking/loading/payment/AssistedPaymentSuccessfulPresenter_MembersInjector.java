/*
 * Sets three fields of an AssistedPaymentSuccessfulPresenter: a BuyReviewInteractor, an
 * AfterBuyRouter and an AssistedBookingRepository, each taken from its own provider. A caller
 * builds the injector through create with one provider per dependency. It then calls injectMembers
 * on a presenter that already exists. That call pulls one value from each provider in turn and
 * hands it to a static setter. The static setters can also be called directly with ready values,
 * which fills the fields without going through providers.
 */
package ru.cyvatix.screen.assistedbooking.loading.payment;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.cyvatix.repositories.assistedbooking.AssistedBookingRepository;
import ru.cyvatix.screen.afterbuy.AfterBuyRouter;
import ru.cyvatix.screen.afterbuy.BuyReviewInteractor;

public final class AssistedPaymentSuccessfulPresenter_MembersInjector
        implements MembersInjector<AssistedPaymentSuccessfulPresenter> {
  public final Provider<BuyReviewInteractor> afterBuyInteractorProvider;

  public final Provider<AfterBuyRouter> routerProvider;

  public final Provider<AssistedBookingRepository> assistedBookingRepositoryProvider;

  public AssistedPaymentSuccessfulPresenter_MembersInjector(
      Provider<BuyReviewInteractor> afterBuyInteractorProvider,
      Provider<AfterBuyRouter> routerProvider,
      Provider<AssistedBookingRepository> assistedBookingRepositoryProvider) {
    this.afterBuyInteractorProvider = afterBuyInteractorProvider;
    this.routerProvider = routerProvider;
    this.assistedBookingRepositoryProvider = assistedBookingRepositoryProvider;
  }

  public static MembersInjector<AssistedPaymentSuccessfulPresenter> create(
      Provider<BuyReviewInteractor> afterBuyInteractorProvider,
      Provider<AfterBuyRouter> routerProvider,
      Provider<AssistedBookingRepository> assistedBookingRepositoryProvider) {
    return new AssistedPaymentSuccessfulPresenter_MembersInjector(
        afterBuyInteractorProvider, routerProvider, assistedBookingRepositoryProvider);
  }

  @Override
  public void injectMembers(AssistedPaymentSuccessfulPresenter instance) {
    // get is called on every injection, so whether two presenters share one instance depends on
    // how each provider is bound, not on this class.
    injectAfterBuyInteractor(instance, afterBuyInteractorProvider.get());
    injectRouter(instance, routerProvider.get());
    injectAssistedBookingRepository(instance, assistedBookingRepositoryProvider.get());
  }

  public static void injectAfterBuyInteractor(AssistedPaymentSuccessfulPresenter instance,
      BuyReviewInteractor afterBuyInteractor) {
    // The field is assigned directly, so it must not be private and must be reachable from this
    // package.
    instance.afterBuyInteractor = afterBuyInteractor;
  }

  public static void injectRouter(AssistedPaymentSuccessfulPresenter instance,
      AfterBuyRouter router) {
    instance.router = router;
  }

  public static void injectAssistedBookingRepository(AssistedPaymentSuccessfulPresenter instance,
      AssistedBookingRepository assistedBookingRepository) {
    instance.assistedBookingRepository = assistedBookingRepository;
  }
}
