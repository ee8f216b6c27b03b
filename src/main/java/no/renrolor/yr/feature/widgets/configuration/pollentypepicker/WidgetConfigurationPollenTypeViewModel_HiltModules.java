/*
 * Registers WidgetConfigurationPollenTypeViewModel for view-model lookup through two modules keyed
 * by the same fully qualified class name: BindsModule puts the view model into a map of ViewModel
 * under that name, and KeyModule adds the name to a set of strings.
 */
package no.renrolor.yr.feature.widgets.configuration.pollentypepicker;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class WidgetConfigurationPollenTypeViewModel_HiltModules {
  /**
   * Private constructor keeps this class from being instantiated, since it only groups the two
   * nested modules.
   */
  private WidgetConfigurationPollenTypeViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key string is identical to the one KeyModule.provide returns, so the set entry and the
     * map entry name the same view model.
     */
    @Binds
    @IntoMap
    @StringKey("no.renrolor.yr.feature.widgets.configuration.pollentypepicker.WidgetConfigurationPollenTypeViewModel")
    public abstract ViewModel binds(WidgetConfigurationPollenTypeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "no.renrolor.yr.feature.widgets.configuration.pollentypepicker.WidgetConfigurationPollenTypeViewModel";
    }
  }
}
