/*
 * Supplies the ForecastFragmentViewModel key string from KeyModule to Dagger; create always
 * returns one shared factory.
 */
package no.renrolor.yr.weatherdetail.forecast;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ForecastFragmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ForecastFragmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from KeyModule.provide makes checkNotNullFromProvides throw a NullPointerException,
    // so null never enters the key set.
    return Preconditions.checkNotNullFromProvides(ForecastFragmentViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM creates INSTANCE once, when create() first touches this holder class.
   */
  private static final class InstanceHolder {
    private static final ForecastFragmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ForecastFragmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
