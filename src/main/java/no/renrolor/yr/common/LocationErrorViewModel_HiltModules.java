/*
 * Registers LocationErrorViewModel with Hilt: BindsModule maps the class name to the view model as
 * a ViewModel, and KeyModule adds the same name to a string set.
 */
package no.renrolor.yr.common;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LocationErrorViewModel_HiltModules {
  private LocationErrorViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("no.renrolor.yr.common.LocationErrorViewModel")
    public abstract ViewModel binds(LocationErrorViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This string has to match the @StringKey in BindsModule, so renaming the class means
      // updating both strings.
      return "no.renrolor.yr.common.LocationErrorViewModel";
    }
  }
}
