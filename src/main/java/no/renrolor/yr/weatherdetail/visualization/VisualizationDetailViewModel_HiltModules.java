/*
 * Registers VisualizationDetailViewModel with Hilt under its fully qualified class name: KeyModule
 * adds the name to a string set, and BindsModule maps the same name to the ViewModel instance
 * Dagger injects.
 */
package no.renrolor.yr.weatherdetail.visualization;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class VisualizationDetailViewModel_HiltModules {
  private VisualizationDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "no.renrolor.yr.weatherdetail.visualization.VisualizationDetailViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Keep this key identical to the string KeyModule.provide returns; the set entry and this map
     * entry pair up by that text.
     */
    @Binds
    @IntoMap
    @StringKey("no.renrolor.yr.weatherdetail.visualization.VisualizationDetailViewModel")
    public abstract ViewModel binds(VisualizationDetailViewModel viewModel);
  }
}
