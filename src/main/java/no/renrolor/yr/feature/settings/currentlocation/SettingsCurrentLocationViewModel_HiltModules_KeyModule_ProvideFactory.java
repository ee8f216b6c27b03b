/*
 * Supplies the SettingsCurrentLocationViewModel key string to Dagger through one shared factory
 * object.
 */
package no.renrolor.yr.feature.settings.currentlocation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingsCurrentLocationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * Returns the same lazily created instance each time, which works because the factory holds no
   * state.
   */
  public static SettingsCurrentLocationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws an exception if KeyModule.provide returns null.
    return Preconditions.checkNotNullFromProvides(SettingsCurrentLocationViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SettingsCurrentLocationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SettingsCurrentLocationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
