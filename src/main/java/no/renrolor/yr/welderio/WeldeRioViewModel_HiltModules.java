/*
 * Registers WeldeRioViewModel with Hilt: KeyModule contributes its fully qualified class name to a
 * string set, and BindsModule maps that same name to the ViewModel.
 */
package no.renrolor.yr.welderio;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class WeldeRioViewModel_HiltModules {
  private WeldeRioViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "no.renrolor.yr.welderio.WeldeRioViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key text matches the value KeyModule.provide returns, tying the set entry to this map
     * entry.
     */
    @Binds
    @IntoMap
    @StringKey("no.renrolor.yr.welderio.WeldeRioViewModel")
    public abstract ViewModel binds(WeldeRioViewModel viewModel);
  }
}
