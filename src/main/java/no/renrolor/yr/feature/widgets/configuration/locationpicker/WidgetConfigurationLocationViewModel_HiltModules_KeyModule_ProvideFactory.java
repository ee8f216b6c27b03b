/*
 * Wraps the location view model's key string in a stateless Factory<String>. get() forwards to
 * provide(), which calls KeyModule.provide() and rejects null. create() hands out one shared
 * instance instead of building a new one.
 */
package no.renrolor.yr.feature.widgets.configuration.locationpicker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WidgetConfigurationLocationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static WidgetConfigurationLocationViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    // Returns the same instance on every call, which works because the factory has no fields.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if KeyModule.provide() returns null, so get() never yields null.
    return Preconditions.checkNotNullFromProvides(WidgetConfigurationLocationViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder idiom: INSTANCE is built when this class is first initialized, and the JVM makes that
   * lazy and thread-safe.
   */
  private static final class InstanceHolder {
    private static final WidgetConfigurationLocationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WidgetConfigurationLocationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
