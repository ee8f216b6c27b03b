/*
 * Registers TenDaysViewModel through two Dagger modules. BindsModule enters the view model into a
 * ViewModel map under its fully qualified class name, and KeyModule adds that name to a string
 * set.
 */
package no.renrolor.yr.feature.tendays;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TenDaysViewModel_HiltModules {
  private TenDaysViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key and the string returned by KeyModule.provide must be the same text for the two
     * entries to refer to one class.
     */
    @Binds
    @IntoMap
    @StringKey("no.renrolor.yr.feature.tendays.TenDaysViewModel")
    public abstract ViewModel binds(TenDaysViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "no.renrolor.yr.feature.tendays.TenDaysViewModel";
    }
  }
}
