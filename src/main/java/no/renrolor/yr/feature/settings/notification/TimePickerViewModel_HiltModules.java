/*
 * Registers TimePickerViewModel in two places. BindsModule maps its fully qualified class name to
 * the view model as a ViewModel, and KeyModule contributes the same name to a set of strings.
 */
package no.renrolor.yr.feature.settings.notification;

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
     * Keep this key in step with the string in KeyModule.provide; the two must name the same class
     * exactly.
     */
    @Binds
    @IntoMap
    @StringKey("no.renrolor.yr.feature.settings.notification.TimePickerViewModel")
    public abstract ViewModel binds(TimePickerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "no.renrolor.yr.feature.settings.notification.TimePickerViewModel";
    }
  }
}
