/*
 * Builds a PaymentInteractor on demand: get draws three service objects, the shared preferences
 * and two repositories from their providers and hands them, with the module, to the module's
 * providePaymentInteractor. The module's result is checked for null before it is returned, so a
 * null result ends in a NullPointerException carrying the message given to checkNotNull. Each get
 * calls the module again, and this class keeps no built instance.
 */
package ru.cyvatix.screen.assistedbooking.di;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.api.assistedbooking.AssistedBookingService;
import ru.cyvatix.api.assistedbooking.aeroflot.AeroflotService;
import ru.cyvatix.api.assistedbooking.kiwi.KiwiService;
import ru.cyvatix.repositories.assistedbooking.AssistedBookingRepository;
import ru.cyvatix.repositories.searching.SearchDataRepository;
import ru.cyvatix.screen.assistedbooking.payment.PaymentInteractor;

public final class AssistedBookingModule_ProvidePaymentInteractorFactory implements Factory<PaymentInteractor> {
  public final AssistedBookingModule module;
  public final Provider<AssistedBookingService> assistedBookingServiceProvider;
  public final Provider<AeroflotService> aeroflotServiceProvider;
  public final Provider<KiwiService> kiwiServiceProvider;
  public final Provider<SharedPreferences> sharedPreferencesProvider;
  public final Provider<AssistedBookingRepository> assistedBookingRepositoryProvider;
  public final Provider<SearchDataRepository> searchDataRepositoryProvider;

  /**
   * Stores the providers without calling any of them, so no dependency is created when the factory
   * itself is built.
   */
  public AssistedBookingModule_ProvidePaymentInteractorFactory(AssistedBookingModule module, Provider<AssistedBookingService> assistedBookingServiceProvider, Provider<AeroflotService> aeroflotServiceProvider, Provider<KiwiService> kiwiServiceProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<AssistedBookingRepository> assistedBookingRepositoryProvider, Provider<SearchDataRepository> searchDataRepositoryProvider) {
    this.module = module;
    this.assistedBookingServiceProvider = assistedBookingServiceProvider;
    this.aeroflotServiceProvider = aeroflotServiceProvider;
    this.kiwiServiceProvider = kiwiServiceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.assistedBookingRepositoryProvider = assistedBookingRepositoryProvider;
    this.searchDataRepositoryProvider = searchDataRepositoryProvider;
  }

  @Override
  public PaymentInteractor get() {
    // Arguments are evaluated left to right, so the providers are asked in parameter-list order;
    // one that throws stops the rest, and the module method is not reached.
    return providePaymentInteractor(module, assistedBookingServiceProvider.get(), aeroflotServiceProvider.get(), kiwiServiceProvider.get(), sharedPreferencesProvider.get(), assistedBookingRepositoryProvider.get(), searchDataRepositoryProvider.get());
  }

  /**
   * Static way to get a new factory, equivalent to calling the constructor with the same
   * arguments.
   */
  public static AssistedBookingModule_ProvidePaymentInteractorFactory create(AssistedBookingModule module, Provider<AssistedBookingService> assistedBookingServiceProvider, Provider<AeroflotService> aeroflotServiceProvider, Provider<KiwiService> kiwiServiceProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<AssistedBookingRepository> assistedBookingRepositoryProvider, Provider<SearchDataRepository> searchDataRepositoryProvider) {
    return new AssistedBookingModule_ProvidePaymentInteractorFactory(module, assistedBookingServiceProvider, aeroflotServiceProvider, kiwiServiceProvider, sharedPreferencesProvider, assistedBookingRepositoryProvider, searchDataRepositoryProvider);
  }

  /**
   * Usable without providers when a caller already holds all six values; like get, it returns the
   * module's object as is when it is not null and throws otherwise.
   */
  public static PaymentInteractor providePaymentInteractor(AssistedBookingModule instance, AssistedBookingService assistedBookingService, AeroflotService aeroflotService, KiwiService kiwiService, SharedPreferences sharedPreferences, AssistedBookingRepository assistedBookingRepository, SearchDataRepository searchDataRepository) {
    return Preconditions.checkNotNull(instance.providePaymentInteractor(assistedBookingService, aeroflotService, kiwiService, sharedPreferences, assistedBookingRepository, searchDataRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
