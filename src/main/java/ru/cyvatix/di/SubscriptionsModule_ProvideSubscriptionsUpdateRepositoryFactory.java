/*
 * Builds a SubscriptionsUpdateRepository for Dagger from nine collaborators. They are the
 * SubscriptionsDBHandler, the Application, a ClientDeviceInfoHeaderBuilder, the
 * CurrencyRatesRepository, an okhttp3 Interceptor, an AsDns, DevSettings, SharedPreferences and
 * HostsConfig. The constructor and create keep only the module and providers. get resolves each
 * value in parameter order and passes them to the static provideSubscriptionsUpdateRepository,
 * which calls SubscriptionsModule and turns a null result into a NullPointerException.
 */
package ru.cyvatix.di;

import android.app.Application;
import android.content.SharedPreferences;

import com.ixdelia.utils.network.ClientDeviceInfoHeaderBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

import ru.cyvatix.api.AsDns;
import ru.cyvatix.api.HostsConfig;
import ru.cyvatix.preferences.DevSettings;
import ru.cyvatix.repositories.currencies.CurrencyRatesRepository;
import ru.cyvatix.repositories.subscriptions.SubscriptionsUpdateRepository;
import ru.cyvatix.subscriptions_v3.SubscriptionsDBHandler;

public final class SubscriptionsModule_ProvideSubscriptionsUpdateRepositoryFactory implements Factory<SubscriptionsUpdateRepository> {
  public final SubscriptionsModule module;

  public final Provider<SubscriptionsDBHandler> subscriptionsDBHandlerProvider;

  /**
   * Holds the Application provider under the name asAppProvider; its value reaches the module as
   * the app argument.
   */
  public final Provider<Application> asAppProvider;

  public final Provider<ClientDeviceInfoHeaderBuilder> clientDeviceInfoHeaderBuilderProvider;

  public final Provider<CurrencyRatesRepository> currencyRatesRepositoryProvider;

  /**
   * Supplies a single okhttp3 Interceptor, resolved once per get; which interceptor it is depends
   * on the binding passed in.
   */
  public final Provider<Interceptor> interceptorProvider;

  public final Provider<AsDns> dnsProvider;

  public final Provider<DevSettings> devSettingsProvider;

  /**
   * Gives SharedPreferences directly, separate from devSettingsProvider; both are read on every
   * get and passed on without checks.
   */
  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public final Provider<HostsConfig> hostsConfigProvider;

  /**
   * Stores the references only. All nine provider types differ, so a misordered argument fails to
   * compile instead of wiring the wrong value.
   */
  public SubscriptionsModule_ProvideSubscriptionsUpdateRepositoryFactory(
      SubscriptionsModule module,
      Provider<SubscriptionsDBHandler> subscriptionsDBHandlerProvider,
      Provider<Application> asAppProvider,
      Provider<ClientDeviceInfoHeaderBuilder> clientDeviceInfoHeaderBuilderProvider,
      Provider<CurrencyRatesRepository> currencyRatesRepositoryProvider,
      Provider<Interceptor> interceptorProvider, Provider<AsDns> dnsProvider,
      Provider<DevSettings> devSettingsProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<HostsConfig> hostsConfigProvider) {
    this.module = module;
    this.subscriptionsDBHandlerProvider = subscriptionsDBHandlerProvider;
    this.asAppProvider = asAppProvider;
    this.clientDeviceInfoHeaderBuilderProvider = clientDeviceInfoHeaderBuilderProvider;
    this.currencyRatesRepositoryProvider = currencyRatesRepositoryProvider;
    this.interceptorProvider = interceptorProvider;
    this.dnsProvider = dnsProvider;
    this.devSettingsProvider = devSettingsProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.hostsConfigProvider = hostsConfigProvider;
  }

  @Override
  public SubscriptionsUpdateRepository get() {
    // Left-to-right evaluation asks subscriptionsDBHandlerProvider first and hostsConfigProvider
    // last. Nothing is cached, so a second get asks every provider and the module again.
    return provideSubscriptionsUpdateRepository(module, subscriptionsDBHandlerProvider.get(), asAppProvider.get(), clientDeviceInfoHeaderBuilderProvider.get(), currencyRatesRepositoryProvider.get(), interceptorProvider.get(), dnsProvider.get(), devSettingsProvider.get(), sharedPreferencesProvider.get(), hostsConfigProvider.get());
  }

  /**
   * Same parameters as the constructor; returns a new factory each time.
   */
  public static SubscriptionsModule_ProvideSubscriptionsUpdateRepositoryFactory create(
      SubscriptionsModule module,
      Provider<SubscriptionsDBHandler> subscriptionsDBHandlerProvider,
      Provider<Application> asAppProvider,
      Provider<ClientDeviceInfoHeaderBuilder> clientDeviceInfoHeaderBuilderProvider,
      Provider<CurrencyRatesRepository> currencyRatesRepositoryProvider,
      Provider<Interceptor> interceptorProvider, Provider<AsDns> dnsProvider,
      Provider<DevSettings> devSettingsProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<HostsConfig> hostsConfigProvider) {
    return new SubscriptionsModule_ProvideSubscriptionsUpdateRepositoryFactory(module, subscriptionsDBHandlerProvider, asAppProvider, clientDeviceInfoHeaderBuilderProvider, currencyRatesRepositoryProvider, interceptorProvider, dnsProvider, devSettingsProvider, sharedPreferencesProvider, hostsConfigProvider);
  }

  /**
   * Lets callers with resolved values build the repository directly, bypassing the providers.
   */
  public static SubscriptionsUpdateRepository provideSubscriptionsUpdateRepository(
      SubscriptionsModule instance, SubscriptionsDBHandler subscriptionsDBHandler, Application app,
      ClientDeviceInfoHeaderBuilder clientDeviceInfoHeaderBuilder,
      CurrencyRatesRepository currencyRatesRepository, Interceptor interceptor, AsDns dns,
      DevSettings devSettings, SharedPreferences sharedPreferences, HostsConfig hostsConfig) {
    // A null argument is forwarded unchecked, but a null repository from the module throws
    // NullPointerException with the fixed message.
    return Preconditions.checkNotNull(instance.provideSubscriptionsUpdateRepository(subscriptionsDBHandler, app, clientDeviceInfoHeaderBuilder, currencyRatesRepository, interceptor, dns, devSettings, sharedPreferences, hostsConfig), "Cannot return null from a non-@Nullable @Provides method");
  }
}
