/*
 * Registers HistoryViewModel with Hilt's view-model lookup. BindsModule puts it into a
 * string-keyed ViewModel map, and KeyModule adds the same key to a set.
 */
package no.renrolor.yr.main.history;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HistoryViewModel_HiltModules {
  private HistoryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("no.renrolor.yr.main.history.HistoryViewModel")
    public abstract ViewModel binds(HistoryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This string must equal the StringKey in BindsModule so that the set entry matches the map
      // entry.
      return "no.renrolor.yr.main.history.HistoryViewModel";
    }
  }
}
