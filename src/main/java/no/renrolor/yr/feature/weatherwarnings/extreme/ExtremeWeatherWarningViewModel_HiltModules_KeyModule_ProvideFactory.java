/*
 * Supplies the view-model key string to Dagger by delegating to KeyModule.provide and failing if
 * that returns null. One stateless instance is shared: create returns it from a holder class that
 * is initialized on first access.
 */
package no.renrolor.yr.feature.weatherwarnings.extreme;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExtremeWeatherWarningViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ExtremeWeatherWarningViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ExtremeWeatherWarningViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ExtremeWeatherWarningViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ExtremeWeatherWarningViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
