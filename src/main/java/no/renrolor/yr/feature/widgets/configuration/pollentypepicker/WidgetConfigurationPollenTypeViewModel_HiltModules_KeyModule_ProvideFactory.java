/*
 * Supplies the view-model key string from KeyModule.provide as a Factory, passing it through
 * checkNotNullFromProvides so a null return fails at once instead of entering the key set.
 * create() always returns the one shared instance held in InstanceHolder.
 */
package no.renrolor.yr.feature.widgets.configuration.pollentypepicker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WidgetConfigurationPollenTypeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static WidgetConfigurationPollenTypeViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(WidgetConfigurationPollenTypeViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder idiom: the JVM initializes INSTANCE only once, on first access to this nested class, so
   * the singleton is created lazily without explicit locking.
   */
  private static final class InstanceHolder {
    private static final WidgetConfigurationPollenTypeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WidgetConfigurationPollenTypeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
