/*
 * Registers ActiveForecastTabViewModel with Hilt through two modules: BindsModule puts the view
 * model into a ViewModel map under its class name, and KeyModule adds that same name to a set of
 * strings.
 */
package no.renrolor.yr.common;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ActiveForecastTabViewModel_HiltModules {
  private ActiveForecastTabViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("no.renrolor.yr.common.ActiveForecastTabViewModel")
    public abstract ViewModel binds(ActiveForecastTabViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This string must equal the @StringKey in BindsModule exactly.
      return "no.renrolor.yr.common.ActiveForecastTabViewModel";
    }
  }
}
