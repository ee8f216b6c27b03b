/*
 * Exposes the view model's name string as a Dagger Factory. Both get() and the static provide()
 * read KeyModule.provide() and reject a null result. create() returns one shared instance rather
 * than building a new factory.
 */
package no.renrolor.yr.feature.settings.notification;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingsNotificationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SettingsNotificationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the @Provides method yields null, so callers always
    // receive a non-null name.
    return Preconditions.checkNotNullFromProvides(SettingsNotificationViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is initialised by the JVM only when create() first touches it, which gives a
   * lazy single instance without explicit locking.
   */
  private static final class InstanceHolder {
    private static final SettingsNotificationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SettingsNotificationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
