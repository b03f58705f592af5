/*
 * Supplies SharingIntents to a Dagger graph by calling the module's provideIntents method and
 * turning a null result into a NullPointerException with a fixed message. Both get and the static
 * provideIntents follow that path, so code that holds only a module gets the same null check as
 * code that holds a factory.
 */
package com.calbelor.ui.screen.hotel.sharing.custom;

import com.calbelor.ui.screen.hotel.sharing.SharingIntents;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SharingBottomSheetComponent_SharingIntentsModule_ProvideIntentsFactory implements Factory<SharingIntents> {
  /**
   * The module is read on every get, and each call asks it again for SharingIntents rather than
   * reusing an earlier result.
   */
  public final SharingBottomSheetComponent.SharingIntentsModule module;

  public SharingBottomSheetComponent_SharingIntentsModule_ProvideIntentsFactory(SharingBottomSheetComponent.SharingIntentsModule module) {
    this.module = module;
  }

  @Override
  public SharingIntents get() {
    return provideIntents(module);
  }

  public static SharingBottomSheetComponent_SharingIntentsModule_ProvideIntentsFactory create(SharingBottomSheetComponent.SharingIntentsModule module) {
    return new SharingBottomSheetComponent_SharingIntentsModule_ProvideIntentsFactory(module);
  }

  public static SharingIntents provideIntents(SharingBottomSheetComponent.SharingIntentsModule module) {
    return Preconditions.checkNotNull(module.provideIntents(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
