/*
 * Supplies KeyModule's ForecastTableViewModel key string to Dagger as a Factory<String>. create
 * returns one shared instance held in InstanceHolder, built on first use, and both get and provide
 * call KeyModule.provide, throwing if it returns null.
 */
package no.renrolor.yr.feature.forecasttable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ForecastTableViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ForecastTableViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ForecastTableViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ForecastTableViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ForecastTableViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
