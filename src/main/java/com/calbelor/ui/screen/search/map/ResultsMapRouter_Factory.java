/*
 * Builds a ResultsMapRouter for Dagger from two providers. create only stores the providers. Each
 * get asks both providers for a current value and passes them to newInstance, which calls the
 * router's constructor. newInstance also lets code that already holds the values skip the
 * providers.
 */
package com.calbelor.ui.screen.search.map;

import com.calbelor.ui.screen.search.map.hotelgroup.HotelGroupComponent;
import com.ixdelia.utils.DeviceInfo;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ResultsMapRouter_Factory implements Factory<ResultsMapRouter> {
  private final Provider<HotelGroupComponent.Factory> hotelGroupComponentFactoryProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  public ResultsMapRouter_Factory(
      Provider<HotelGroupComponent.Factory> hotelGroupComponentFactoryProvider,
      Provider<DeviceInfo> deviceInfoProvider) {
    this.hotelGroupComponentFactoryProvider = hotelGroupComponentFactoryProvider;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  @Override
  public ResultsMapRouter get() {
    // Both providers are resolved on every call, so whether routers or their inputs are shared
    // depends only on the scopes behind those providers.
    return newInstance(hotelGroupComponentFactoryProvider.get(), deviceInfoProvider.get());
  }

  public static ResultsMapRouter_Factory create(
      Provider<HotelGroupComponent.Factory> hotelGroupComponentFactoryProvider,
      Provider<DeviceInfo> deviceInfoProvider) {
    return new ResultsMapRouter_Factory(hotelGroupComponentFactoryProvider, deviceInfoProvider);
  }

  public static ResultsMapRouter newInstance(HotelGroupComponent.Factory hotelGroupComponentFactory,
      DeviceInfo deviceInfo) {
    return new ResultsMapRouter(hotelGroupComponentFactory, deviceInfo);
  }
}
