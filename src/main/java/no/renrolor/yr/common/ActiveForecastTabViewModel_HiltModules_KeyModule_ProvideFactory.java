/*
 * Serves the KeyModule string through Dagger's Factory interface and checks that it is not null
 * before returning it.
 */
package no.renrolor.yr.common;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActiveForecastTabViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ActiveForecastTabViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class is initialized only on first access, so the JVM's class initialization
    // creates one shared instance, even under concurrent first calls.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ActiveForecastTabViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ActiveForecastTabViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ActiveForecastTabViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
