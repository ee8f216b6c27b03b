/*
 * Registers MultipleChoiceViewModel with Hilt's view-model lookup. The same fully qualified class
 * name keys it in the ViewModel map and appears in the key set.
 */
package no.renrolor.yr.feature.settings.multiplechoice;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MultipleChoiceViewModel_HiltModules {
  private MultipleChoiceViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("no.renrolor.yr.feature.settings.multiplechoice.MultipleChoiceViewModel")
    public abstract ViewModel binds(MultipleChoiceViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * IntoSet adds this one name to the same String set that the other KeyModules contribute to.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "no.renrolor.yr.feature.settings.multiplechoice.MultipleChoiceViewModel";
    }
  }
}
