/*
 * Provides the TenDaysViewModel name as a Dagger Factory of String. get() and the static provide()
 * both return the KeyModule name after a null check. create() returns one shared instance.
 */
package no.renrolor.yr.feature.tendays;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TenDaysViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TenDaysViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from KeyModule.provide makes this call throw instead of returning.
    return Preconditions.checkNotNullFromProvides(TenDaysViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The single factory instance is created on first use of create(), through JVM class
   * initialisation.
   */
  private static final class InstanceHolder {
    private static final TenDaysViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TenDaysViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
