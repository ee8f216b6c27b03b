/*
 * Adds WidgetConfigureColorThemeViewModel to Dagger's multibindings. BindsModule maps the view
 * model's fully qualified class name to the view model, typed as ViewModel. KeyModule contributes
 * the same name to a set of strings. The outer class only groups the two modules and cannot be
 * instantiated.
 */
package no.renrolor.yr.feature.widgets.configuration.colortheme;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class WidgetConfigureColorThemeViewModel_HiltModules {
  private WidgetConfigureColorThemeViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The StringKey and the string that KeyModule returns are the same name. Editing only one
     * would leave the set entry naming no map key.
     */
    @Binds
    @IntoMap
    @StringKey("no.renrolor.yr.feature.widgets.configuration.colortheme.WidgetConfigureColorThemeViewModel")
    public abstract ViewModel binds(WidgetConfigureColorThemeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "no.renrolor.yr.feature.widgets.configuration.colortheme.WidgetConfigureColorThemeViewModel";
    }
  }
}
