/*
 * Dagger MembersInjector that fills SettingsFragment's three @Inject fields. The constructor takes
 * one injector for the PreferenceFragment supertype and one Provider per field, and create is a
 * static factory taking the same arguments. injectMembers runs the supertype injector first, then
 * assigns each field from its own Provider.
 */
package no.renrolor.yr.view.settings;

import android.preference.PreferenceFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.renrolor.yr.service.ForecastService;
import no.renrolor.yr.service.db.XmlService;
import no.renrolor.yr.service.log.AnalyticsLogger;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final MembersInjector<PreferenceFragment> supertypeInjector;
  private final Provider<ForecastService> forecastServiceProvider;
  private final Provider<XmlService> xmlServiceProvider;
  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  public SettingsFragment_MembersInjector(
      MembersInjector<PreferenceFragment> supertypeInjector,
      Provider<ForecastService> forecastServiceProvider,
      Provider<XmlService> xmlServiceProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null argument is stored
    // and fails later, inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert forecastServiceProvider != null;
    this.forecastServiceProvider = forecastServiceProvider;
    assert xmlServiceProvider != null;
    this.xmlServiceProvider = xmlServiceProvider;
    assert analyticsLoggerProvider != null;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // A null instance fails at once with a clear message, before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members go first, so any inherited injected fields are set before this class's
    // own.
    supertypeInjector.injectMembers(instance);
    // Each get() may return a new or a shared instance, depending on how the binding is scoped.
    instance.forecastService = forecastServiceProvider.get();
    instance.xmlService = xmlServiceProvider.get();
    instance.analyticsLogger = analyticsLoggerProvider.get();
  }

  public static MembersInjector<SettingsFragment> create(
      MembersInjector<PreferenceFragment> supertypeInjector,
      Provider<ForecastService> forecastServiceProvider,
      Provider<XmlService> xmlServiceProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    return new SettingsFragment_MembersInjector(
        supertypeInjector,
        forecastServiceProvider,
        xmlServiceProvider,
        analyticsLoggerProvider);
  }
}
