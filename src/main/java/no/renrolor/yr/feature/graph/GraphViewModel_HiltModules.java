/*
 * Registers GraphViewModel with Hilt through two Dagger modules: BindsModule puts the view model
 * into a ViewModel map under its class name string, and KeyModule adds that same string to a set
 * of keys.
 */
package no.renrolor.yr.feature.graph;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class GraphViewModel_HiltModules {
  private GraphViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("no.renrolor.yr.feature.graph.GraphViewModel")
    public abstract ViewModel binds(GraphViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "no.renrolor.yr.feature.graph.GraphViewModel";
    }
  }
}
