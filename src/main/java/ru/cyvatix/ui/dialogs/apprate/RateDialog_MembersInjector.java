/*
 * Dagger members injector that fills the three injectable fields of a RateDialog. It keeps one
 * provider per dependency. injectMembers asks each provider for an instance and hands it to the
 * matching static setter, which assigns the dialog field directly. The static setters can also be
 * called on their own by component code that already holds the value.
 */
package ru.cyvatix.ui.dialogs.apprate;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository;
import ru.cyvatix.screen.searching.RateInteractor;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class RateDialog_MembersInjector implements MembersInjector<RateDialog> {
    // Providers are held rather than instances, so nothing is resolved until injectMembers runs.
    public final Provider<RateInteractor> rateInteractorProvider;

    public final Provider<RateDialogRouter> rateDialogRouterProvider;

    public final Provider<AsRemoteConfigRepository> remoteConfigRepositoryProvider;

    public RateDialog_MembersInjector(Provider<RateInteractor> rateInteractorProvider,
            Provider<RateDialogRouter> rateDialogRouterProvider,
            Provider<AsRemoteConfigRepository> remoteConfigRepositoryProvider) {
        this.rateInteractorProvider = rateInteractorProvider;
        this.rateDialogRouterProvider = rateDialogRouterProvider;
        this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
    }

    public static MembersInjector<RateDialog> create(
            Provider<RateInteractor> rateInteractorProvider,
            Provider<RateDialogRouter> rateDialogRouterProvider,
            Provider<AsRemoteConfigRepository> remoteConfigRepositoryProvider) {
        return new RateDialog_MembersInjector(rateInteractorProvider, rateDialogRouterProvider, remoteConfigRepositoryProvider);
    }

    @Override
    public void injectMembers(RateDialog instance) {
        // Fields are set in a fixed order: interactor, then router, then remote config. Each get()
        // returns whatever the provider's binding yields, possibly a fresh object per injection.
        injectRateInteractor(instance, rateInteractorProvider.get());
        injectRateDialogRouter(instance, rateDialogRouterProvider.get());
        injectRemoteConfigRepository(instance, remoteConfigRepositoryProvider.get());
    }

    public static void injectRateInteractor(RateDialog instance,
            RateInteractor rateInteractor) {
        instance.rateInteractor = rateInteractor;
    }

    public static void injectRateDialogRouter(RateDialog instance,
            RateDialogRouter rateDialogRouter) {
        instance.rateDialogRouter = rateDialogRouter;
    }

    public static void injectRemoteConfigRepository(RateDialog instance,
            AsRemoteConfigRepository remoteConfigRepository) {
        instance.remoteConfigRepository = remoteConfigRepository;
    }
}
