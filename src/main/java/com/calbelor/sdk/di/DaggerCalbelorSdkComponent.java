package com.calbelor.sdk.di;

import com.calbelor.api.CalbelorApi;
import com.calbelor.api.di.NetworkApi;
import com.calbelor.sdk.CurrencyRepository;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * One CurrencyRepository per component, made on first use, so its currencies are kept for the
 * component's life.
 */
@SuppressWarnings("unchecked")
public final class DaggerCalbelorSdkComponent implements CalbelorSdkComponent {
  public Provider<CalbelorApi> calbelorApiProvider;

  public Provider<CurrencyRepository> provideCurrencyRepositoryProvider;

  private DaggerCalbelorSdkComponent(CalbelorSdkModule calbelorSdkModuleParam,
      NetworkApi networkApiParam) {
    initialize(calbelorSdkModuleParam, networkApiParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final CalbelorSdkModule calbelorSdkModuleParam,
      final NetworkApi networkApiParam) {
    this.calbelorApiProvider = new com_calbelor_api_di_NetworkApi_calbelorApi(networkApiParam);
    this.provideCurrencyRepositoryProvider = DoubleCheck.provider(CalbelorSdkModule_ProvideCurrencyRepositoryFactory.create(calbelorSdkModuleParam, calbelorApiProvider));
  }

  @Override
  public CurrencyRepository currencyRepository() {
    return provideCurrencyRepositoryProvider.get();
  }

  public static final class Builder {
    private CalbelorSdkModule calbelorSdkModule;

    private NetworkApi networkApi;

    private Builder() {
    }

    public Builder calbelorSdkModule(CalbelorSdkModule calbelorSdkModule) {
      this.calbelorSdkModule = Preconditions.checkNotNull(calbelorSdkModule);
      return this;
    }

    public Builder networkApi(NetworkApi networkApi) {
      this.networkApi = Preconditions.checkNotNull(networkApi);
      return this;
    }

    public CalbelorSdkComponent build() {
      if (calbelorSdkModule == null) {
        this.calbelorSdkModule = new CalbelorSdkModule();
      }
      Preconditions.checkBuilderRequirement(networkApi, NetworkApi.class);
      return new DaggerCalbelorSdkComponent(calbelorSdkModule, networkApi);
    }
  }

  private static class com_calbelor_api_di_NetworkApi_calbelorApi implements Provider<CalbelorApi> {
    private final NetworkApi networkApi;

    com_calbelor_api_di_NetworkApi_calbelorApi(NetworkApi networkApi) {
      this.networkApi = networkApi;
    }

    @Override
    public CalbelorApi get() {
      return Preconditions.checkNotNull(networkApi.calbelorApi(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
