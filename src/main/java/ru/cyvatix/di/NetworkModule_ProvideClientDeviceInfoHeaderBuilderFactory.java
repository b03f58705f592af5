/*
 * Supplies a ClientDeviceInfoHeaderBuilder to Dagger. It takes an Application, AppBuildInfo,
 * RegionProvider and UserIdentificationPrefs from their providers and passes them to
 * NetworkModule.provideClientDeviceInfoHeaderBuilder. The factory holds only the module and the
 * four providers and keeps no result, so each get call requests the inputs again and runs the
 * module method again.
 */
package ru.cyvatix.di;

import android.app.Application;

import com.ixdelia.utils.network.ClientDeviceInfoHeaderBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.core.identification.UserIdentificationPrefs;
import ru.cyvatix.core.locale.RegionProvider;
import ru.cyvatix.utils.AppBuildInfo;

public final class NetworkModule_ProvideClientDeviceInfoHeaderBuilderFactory implements Factory<ClientDeviceInfoHeaderBuilder> {
  /**
   * Module instance whose provider method does the real construction; this factory only forwards
   * to it.
   */
  public final NetworkModule module;

  public final Provider<Application> applicationProvider;

  public final Provider<AppBuildInfo> appBuildInfoProvider;

  public final Provider<RegionProvider> regionProvider;

  public final Provider<UserIdentificationPrefs> userIdentificationPrefsProvider;

  public NetworkModule_ProvideClientDeviceInfoHeaderBuilderFactory(NetworkModule module,
      Provider<Application> applicationProvider, Provider<AppBuildInfo> appBuildInfoProvider,
      Provider<RegionProvider> regionProvider,
      Provider<UserIdentificationPrefs> userIdentificationPrefsProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.appBuildInfoProvider = appBuildInfoProvider;
    this.regionProvider = regionProvider;
    this.userIdentificationPrefsProvider = userIdentificationPrefsProvider;
  }

  @Override
  public ClientDeviceInfoHeaderBuilder get() {
    // Java evaluates arguments left to right, so the providers are asked in this order:
    // application, build info, region, identification prefs. If one of them throws, the later ones
    // are never called and no builder is made.
    return provideClientDeviceInfoHeaderBuilder(module, applicationProvider.get(), appBuildInfoProvider.get(), regionProvider.get(), userIdentificationPrefsProvider.get());
  }

  /**
   * Static shortcut that does the same as calling the constructor with the same arguments in the
   * same order.
   */
  public static NetworkModule_ProvideClientDeviceInfoHeaderBuilderFactory create(
      NetworkModule module, Provider<Application> applicationProvider,
      Provider<AppBuildInfo> appBuildInfoProvider, Provider<RegionProvider> regionProvider,
      Provider<UserIdentificationPrefs> userIdentificationPrefsProvider) {
    return new NetworkModule_ProvideClientDeviceInfoHeaderBuilderFactory(module, applicationProvider, appBuildInfoProvider, regionProvider, userIdentificationPrefsProvider);
  }

  public static ClientDeviceInfoHeaderBuilder provideClientDeviceInfoHeaderBuilder(
      NetworkModule instance, Application application, AppBuildInfo appBuildInfo,
      RegionProvider regionProvider, UserIdentificationPrefs userIdentificationPrefs) {
    // Rejects a null result. checkNotNull throws a NullPointerException with the given message, so
    // a caller of get never receives null from this binding.
    return Preconditions.checkNotNull(instance.provideClientDeviceInfoHeaderBuilder(application, appBuildInfo, regionProvider, userIdentificationPrefs), "Cannot return null from a non-@Nullable @Provides method");
  }
}
