/*
 * Exposes the color-theme view model's key string as a stateless Factory<String>. get() and
 * provide() both end in KeyModule.provide(), with a null check. create() always returns the same
 * instance, held in a nested class.
 */
package no.renrolor.yr.feature.widgets.configuration.colortheme;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WidgetConfigureColorThemeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static WidgetConfigureColorThemeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws instead of returning null if KeyModule.provide() ever yields null.
    return Preconditions.checkNotNullFromProvides(WidgetConfigureColorThemeViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initializes INSTANCE on first use, which makes the singleton lazy and thread-safe
   * without locking.
   */
  private static final class InstanceHolder {
    private static final WidgetConfigureColorThemeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WidgetConfigureColorThemeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
