/*
 * Exposes the announcement view model key string from KeyModule.provide() as a Dagger Factory of
 * String that needs no dependencies.
 */
package no.renrolor.yr.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnnouncementViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * Returns one shared instance, which the holder class creates lazily on first access. Sharing
   * works because the factory keeps no state.
   */
  public static AnnouncementViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AnnouncementViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AnnouncementViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AnnouncementViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
