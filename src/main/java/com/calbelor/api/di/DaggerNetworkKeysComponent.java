/*
 * Wires the token and host strings for the network layer. Small adapter classes pull Application,
 * DeviceInfo and BuildInfo from NetworkKeysDependencies, asking again on every get, and
 * DoubleCheck wraps the module's token and host factories. The Builder needs both the module and
 * the dependencies before build, and the constructor fills every provider through initialize.
 * token() and host() only read the two cached providers.
 */
package com.calbelor.api.di;

import android.app.Application;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.DeviceInfo;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The token and host, each made on first use and kept for the component's life.
 */
@SuppressWarnings("unchecked")
public final class DaggerNetworkKeysComponent implements NetworkKeysComponent {
  /**
   * Not cached: each get calls NetworkKeysDependencies.application() again.
   */
  public Provider<Application> applicationProvider;

  /**
   * Backs token(); it depends only on the Application provider, so asking for the token never
   * builds the host.
   */
  public Provider<String> provideTokenProvider;

  public Provider<DeviceInfo> deviceInfoProvider;

  public Provider<BuildInfo> buildInfoProvider;

  /**
   * Backs host(); it reads DeviceInfo and BuildInfo once, on the first host() call.
   */
  public Provider<String> provideHostProvider;

  private DaggerNetworkKeysComponent(NetworkKeysModule networkKeysModuleParam,
      NetworkKeysDependencies networkKeysDependenciesParam) {
    initialize(networkKeysModuleParam, networkKeysDependenciesParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final NetworkKeysModule networkKeysModuleParam,
      final NetworkKeysDependencies networkKeysDependenciesParam) {
    // Each adapter is assigned before the factory that takes it; creating a factory first would
    // capture a null provider field.
    this.applicationProvider = new com_calbelor_api_di_NetworkKeysDependencies_application(networkKeysDependenciesParam);
    this.provideTokenProvider = DoubleCheck.provider(NetworkKeysModule_ProvideTokenFactory.create(networkKeysModuleParam, applicationProvider));
    this.deviceInfoProvider = new com_calbelor_api_di_NetworkKeysDependencies_deviceInfo(networkKeysDependenciesParam);
    this.buildInfoProvider = new com_calbelor_api_di_NetworkKeysDependencies_buildInfo(networkKeysDependenciesParam);
    // The host factory gets the device and build info providers themselves, not values, so a
    // dependency that is not ready only fails when host() is first called.
    this.provideHostProvider = DoubleCheck.provider(NetworkKeysModule_ProvideHostFactory.create(networkKeysModuleParam, deviceInfoProvider, buildInfoProvider));
  }

  @Override
  public String token() {
    // The first call runs the module's token factory; later calls return the same string.
    return provideTokenProvider.get();
  }

  @Override
  public String host() {
    return provideHostProvider.get();
  }

  public static final class Builder {
    private NetworkKeysModule networkKeysModule;

    private NetworkKeysDependencies networkKeysDependencies;

    private Builder() {
    }

    public Builder networkKeysModule(NetworkKeysModule networkKeysModule) {
      // A null argument throws NullPointerException here.
      this.networkKeysModule = Preconditions.checkNotNull(networkKeysModule);
      return this;
    }

    public Builder networkKeysDependencies(NetworkKeysDependencies networkKeysDependencies) {
      this.networkKeysDependencies = Preconditions.checkNotNull(networkKeysDependencies);
      return this;
    }

    public NetworkKeysComponent build() {
      // A missing module or missing dependencies throws IllegalStateException naming that class,
      // at build time rather than at first use.
      Preconditions.checkBuilderRequirement(networkKeysModule, NetworkKeysModule.class);
      Preconditions.checkBuilderRequirement(networkKeysDependencies, NetworkKeysDependencies.class);
      return new DaggerNetworkKeysComponent(networkKeysModule, networkKeysDependencies);
    }
  }

  /**
   * Turns NetworkKeysDependencies.application() into a Provider; a null result throws
   * NullPointerException with the message below instead of flowing into the token factory.
   */
  private static class com_calbelor_api_di_NetworkKeysDependencies_application implements Provider<Application> {
    private final NetworkKeysDependencies networkKeysDependencies;

    com_calbelor_api_di_NetworkKeysDependencies_application(NetworkKeysDependencies networkKeysDependencies) {
      this.networkKeysDependencies = networkKeysDependencies;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(networkKeysDependencies.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Works the same way for deviceInfo(); it is read only when the host is first built.
   */
  private static class com_calbelor_api_di_NetworkKeysDependencies_deviceInfo implements Provider<DeviceInfo> {
    private final NetworkKeysDependencies networkKeysDependencies;

    com_calbelor_api_di_NetworkKeysDependencies_deviceInfo(NetworkKeysDependencies networkKeysDependencies) {
      this.networkKeysDependencies = networkKeysDependencies;
    }

    @Override
    public DeviceInfo get() {
      return Preconditions.checkNotNull(networkKeysDependencies.deviceInfo(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Works the same way for buildInfo(), which is also read only for the host.
   */
  private static class com_calbelor_api_di_NetworkKeysDependencies_buildInfo implements Provider<BuildInfo> {
    private final NetworkKeysDependencies networkKeysDependencies;

    com_calbelor_api_di_NetworkKeysDependencies_buildInfo(NetworkKeysDependencies networkKeysDependencies) {
      this.networkKeysDependencies = networkKeysDependencies;
    }

    @Override
    public BuildInfo get() {
      return Preconditions.checkNotNull(networkKeysDependencies.buildInfo(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
