/*
 * Offers the WarningsViewModel name string as a Dagger Factory. Both get() and provide() return
 * KeyModule's name after checking it for null. create() reuses one lazily built instance.
 */
package no.renrolor.yr.feature.weatherwarnings.warnings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WarningsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static WarningsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws when KeyModule.provide returns null, so the result is never null.
    return Preconditions.checkNotNullFromProvides(WarningsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Lazy holder: the instance exists only after create() first loads this class.
   */
  private static final class InstanceHolder {
    private static final WarningsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WarningsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
