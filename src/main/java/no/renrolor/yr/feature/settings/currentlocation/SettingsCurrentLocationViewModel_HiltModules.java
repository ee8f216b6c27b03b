/*
 * Registers SettingsCurrentLocationViewModel with Hilt's view-model lookup under its fully
 * qualified class name. BindsModule puts the view model into a map of ViewModel keyed by that
 * string. KeyModule adds the same string to a set of keys.
 */
package no.renrolor.yr.feature.settings.currentlocation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SettingsCurrentLocationViewModel_HiltModules {
  private SettingsCurrentLocationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must match the string returned by KeyModule.provide exactly.
     */
    @Binds
    @IntoMap
    @StringKey("no.renrolor.yr.feature.settings.currentlocation.SettingsCurrentLocationViewModel")
    public abstract ViewModel binds(SettingsCurrentLocationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "no.renrolor.yr.feature.settings.currentlocation.SettingsCurrentLocationViewModel";
    }
  }
}
