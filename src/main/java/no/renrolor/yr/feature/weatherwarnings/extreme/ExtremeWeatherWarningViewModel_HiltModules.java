/*
 * Registers ExtremeWeatherWarningViewModel with Hilt's view-model lookup through two Dagger
 * modules that share one key string. KeyModule adds the class name to a set of keys, and
 * BindsModule maps that same name to the view model as a ViewModel. The two strings must stay
 * identical for the lookup to match.
 */
package no.renrolor.yr.feature.weatherwarnings.extreme;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ExtremeWeatherWarningViewModel_HiltModules {
  private ExtremeWeatherWarningViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      String key = "no.renrolor.yr.feature.weatherwarnings.extreme.ExtremeWeatherWarningViewModel";
      return key;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("no.renrolor.yr.feature.weatherwarnings.extreme.ExtremeWeatherWarningViewModel")
    public abstract ViewModel binds(ExtremeWeatherWarningViewModel vm);
  }
}
