/*
 * Holds two Dagger modules that register ForecastFragmentViewModel under the same string.
 * BindsModule puts the view model into a String-keyed map of ViewModel, and KeyModule adds that
 * string to a set of strings. The two string literals must stay identical so that the map entry
 * and the set entry name the same class.
 */
package no.renrolor.yr.weatherdetail.forecast;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ForecastFragmentViewModel_HiltModules {
  private ForecastFragmentViewModel_HiltModules() {
  }

  /**
   * Binds the view model into the map under its class name key.
   */
  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("no.renrolor.yr.weatherdetail.forecast.ForecastFragmentViewModel")
    public abstract ViewModel binds(ForecastFragmentViewModel vm);
  }

  /**
   * Represents the key: no.renrolor.yr.weatherdetail.forecast.ForecastFragmentViewModel
   */
  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "no.renrolor.yr.weatherdetail.forecast.ForecastFragmentViewModel";
    }
  }
}
