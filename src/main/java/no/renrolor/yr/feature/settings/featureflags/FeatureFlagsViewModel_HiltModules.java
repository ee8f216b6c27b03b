/*
 * Registers FeatureFlagsViewModel with Hilt. It binds the view model into the ViewModel map under
 * its fully qualified class name and adds that same name to a key set.
 */
package no.renrolor.yr.feature.settings.featureflags;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FeatureFlagsViewModel_HiltModules {
  private FeatureFlagsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds adds no construction logic: the instance comes from FeatureFlagsViewModel's own
     * binding and is exposed as a ViewModel.
     */
    @Binds
    @IntoMap
    @StringKey("no.renrolor.yr.feature.settings.featureflags.FeatureFlagsViewModel")
    public abstract ViewModel binds(FeatureFlagsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "no.renrolor.yr.feature.settings.featureflags.FeatureFlagsViewModel";
    }
  }
}
