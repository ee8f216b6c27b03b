/*
 * Registers VersionViewModel with Hilt: KeyModule contributes its class name to a string set, and
 * BindsModule puts the ViewModel into a map under that same name.
 */
package no.renrolor.yr.version;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class VersionViewModel_HiltModules {
  private VersionViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "no.renrolor.yr.version.VersionViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key text equals the value KeyModule.provide returns, so both bindings name one
     * ViewModel.
     */
    @Binds
    @IntoMap
    @StringKey("no.renrolor.yr.version.VersionViewModel")
    public abstract ViewModel binds(VersionViewModel viewModel);
  }
}
