/*
 * Supplies KeyModule's string key as a Dagger Factory. create always returns one shared instance,
 * and get delegates to provide.
 */
package no.renrolor.yr.feature.settings.timepicker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TimePickerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TimePickerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module returns null, so consumers of the set never
    // receive a null key.
    return Preconditions.checkNotNullFromProvides(TimePickerViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class creates the single instance when create first reads INSTANCE, relying on the
   * JVM's class-initialization guarantees.
   */
  private static final class InstanceHolder {
    private static final TimePickerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TimePickerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
