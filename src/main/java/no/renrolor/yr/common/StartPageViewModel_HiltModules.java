/*
 * Registers StartPageViewModel with Hilt through a ViewModel map entry in BindsModule and a
 * matching class-name string in KeyModule's set.
 */
package no.renrolor.yr.common;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class StartPageViewModel_HiltModules {
  private StartPageViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The method is abstract, so no code runs here. Dagger uses the StartPageViewModel binding as
     * the map value under this key.
     */
    @Binds
    @IntoMap
    @StringKey("no.renrolor.yr.common.StartPageViewModel")
    public abstract ViewModel binds(StartPageViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "no.renrolor.yr.common.StartPageViewModel";
    }
  }
}
