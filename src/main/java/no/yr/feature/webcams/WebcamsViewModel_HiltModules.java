/*
 * Registers WebcamsViewModel with Hilt's view-model lookup: BindsModule puts the instance into a
 * ViewModel map under a class-name string, and KeyModule adds that same string to a set of keys.
 */
package no.yr.feature.webcams;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import webcams.WebcamsViewModel;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class WebcamsViewModel_HiltModules {
  private WebcamsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("no.yr.feature.webcams.WebcamsViewModel")
    public abstract ViewModel binds(WebcamsViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the StringKey in BindsModule so the key set and the map entry name the same
      // view model.
      return "no.yr.feature.webcams.WebcamsViewModel";
    }
  }
}
