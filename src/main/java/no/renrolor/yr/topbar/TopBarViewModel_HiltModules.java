/*
 * Registers TopBarViewModel with Hilt under its fully qualified class name: KeyModule adds that
 * name to a string set, and BindsModule maps the same name to the ViewModel.
 */
package no.renrolor.yr.topbar;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TopBarViewModel_HiltModules {
  private TopBarViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "no.renrolor.yr.topbar.TopBarViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("no.renrolor.yr.topbar.TopBarViewModel")
    public abstract ViewModel binds(TopBarViewModel viewModel);
  }
}
