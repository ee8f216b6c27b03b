/*
 * Registers ForecastTableViewModel with Hilt through two Dagger modules: BindsModule puts the view
 * model into a ViewModel map under its class name string, and KeyModule adds that string to a set
 * of keys.
 */
package no.renrolor.yr.feature.forecasttable;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ForecastTableViewModel_HiltModules {
  private ForecastTableViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("no.renrolor.yr.feature.forecasttable.ForecastTableViewModel")
    public abstract ViewModel binds(ForecastTableViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay identical to the map key in BindsModule, or the key set and the view model map
      // disagree.
      return "no.renrolor.yr.feature.forecasttable.ForecastTableViewModel";
    }
  }
}
