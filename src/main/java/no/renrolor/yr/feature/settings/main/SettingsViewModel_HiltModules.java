/*
 * Registers SettingsViewModel with Hilt under its fully qualified class name. BindsModule places
 * it in the ViewModel map with that key, and KeyModule adds the same name to a set of strings.
 */
package no.renrolor.yr.feature.settings.main;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SettingsViewModel_HiltModules {
  private SettingsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("no.renrolor.yr.feature.settings.main.SettingsViewModel")
    public abstract ViewModel binds(SettingsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Must return the exact string used in the StringKey above, or the map entry and the set entry
     * no longer match.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "no.renrolor.yr.feature.settings.main.SettingsViewModel";
    }
  }
}
