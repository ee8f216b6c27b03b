/*
 * Registers ExtremeWeatherViewModel for Hilt's view model lookup. BindsModule places the injected
 * instance into a multibound ViewModel map keyed by its fully qualified class name. KeyModule adds
 * that same name string to a set of keys.
 */
package no.renrolor.yr.main;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ExtremeWeatherViewModel_HiltModules {
  private ExtremeWeatherViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("no.renrolor.yr.main.ExtremeWeatherViewModel")
    public abstract ViewModel binds(ExtremeWeatherViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "no.renrolor.yr.main.ExtremeWeatherViewModel";
    }
  }
}
