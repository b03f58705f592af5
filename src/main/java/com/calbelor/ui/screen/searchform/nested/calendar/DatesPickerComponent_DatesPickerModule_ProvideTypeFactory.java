/*
 * Supplies the dates picker's DatesPickerType for dagger by asking the stored module each time
 * get() runs, with nothing cached. create and the static provideType give the same result, without
 * or with an instance in hand.
 */
package com.calbelor.ui.screen.searchform.nested.calendar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DatesPickerComponent_DatesPickerModule_ProvideTypeFactory implements Factory<DatesPickerType> {
  public final DatesPickerComponent.DatesPickerModule module;

  public DatesPickerComponent_DatesPickerModule_ProvideTypeFactory(
      DatesPickerComponent.DatesPickerModule module) {
    this.module = module;
  }

  @Override
  public DatesPickerType get() {
    return provideType(module);
  }

  public static DatesPickerComponent_DatesPickerModule_ProvideTypeFactory create(
      DatesPickerComponent.DatesPickerModule module) {
    return new DatesPickerComponent_DatesPickerModule_ProvideTypeFactory(module);
  }

  public static DatesPickerType provideType(DatesPickerComponent.DatesPickerModule instance) {
    // A null from the module throws NullPointerException here with this message.
    return Preconditions.checkNotNull(instance.provideType(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
