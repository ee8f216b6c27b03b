/*
 * Registers MapViewModel with Hilt through a ViewModel map entry and a matching string set entry,
 * both keyed by its fully qualified class name.
 */
package no.renrolor.yr.feature.map;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MapViewModel_HiltModules {
  private MapViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Only declares MapViewModel as the ViewModel for this key; no instance is created here.
     */
    @Binds
    @IntoMap
    @StringKey("no.renrolor.yr.feature.map.MapViewModel")
    public abstract ViewModel binds(MapViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay equal to the @StringKey above so that both entries refer to the same view model.
      return "no.renrolor.yr.feature.map.MapViewModel";
    }
  }
}
