/*
 * Registers WarningsViewModel twice. BindsModule binds it into a ViewModel map keyed by its fully
 * qualified class name, and KeyModule puts that same class name into a set of strings.
 */
package no.renrolor.yr.feature.weatherwarnings.warnings;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class WarningsViewModel_HiltModules {
  private WarningsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Must carry exactly the text that KeyModule.provide returns, because both entries identify
     * this view model.
     */
    @Binds
    @IntoMap
    @StringKey("no.renrolor.yr.feature.weatherwarnings.warnings.WarningsViewModel")
    public abstract ViewModel binds(WarningsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "no.renrolor.yr.feature.weatherwarnings.warnings.WarningsViewModel";
    }
  }
}
