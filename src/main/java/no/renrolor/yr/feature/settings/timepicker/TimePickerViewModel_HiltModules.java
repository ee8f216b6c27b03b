/*
 * Holds two Dagger modules for TimePickerViewModel. BindsModule puts the view model into a
 * multibound map of ViewModel values under its fully qualified class name. KeyModule adds that
 * same name to a set of strings, so the two entries must stay identical.
 */
package no.renrolor.yr.feature.settings.timepicker;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TimePickerViewModel_HiltModules {
  private TimePickerViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must match the string returned by KeyModule.provide, otherwise a lookup by that
     * key fails.
     */
    @Binds
    @IntoMap
    @StringKey("no.renrolor.yr.feature.settings.timepicker.TimePickerViewModel")
    public abstract ViewModel binds(TimePickerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "no.renrolor.yr.feature.settings.timepicker.TimePickerViewModel";
    }
  }
}
