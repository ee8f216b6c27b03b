/*
 * Registers OnBoardingViewModel with Hilt's view model lookup through two Dagger modules that
 * share the view model's fully qualified class name as a string. BindsModule puts the injected
 * view model into a map of ViewModel bindings under that key. KeyModule adds the same string to a
 * set of keys, so the two strings must stay identical.
 */
package no.renrolor.yr.feature_onboarding.compose;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class OnBoardingViewModel_HiltModules {
  private OnBoardingViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("no.renrolor.yr.feature_onboarding.compose.OnBoardingViewModel")
    public abstract ViewModel binds(OnBoardingViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "no.renrolor.yr.feature_onboarding.compose.OnBoardingViewModel";
    }
  }
}
