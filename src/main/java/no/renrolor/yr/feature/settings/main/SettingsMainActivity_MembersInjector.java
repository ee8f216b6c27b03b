/*
 * Implements Dagger's MembersInjector for SettingsMainActivity by filling its
 * settingsToOldArchitecture and settingsAnalytics fields. The constructor or create stores one
 * Provider per dependency. injectMembers then asks each Provider for a value, first the settings
 * bridge and then analytics, and hands it to the matching static setter. The static setters can
 * also be called on their own with a value that is already resolved.
 */
package no.renrolor.yr.feature.settings.main;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.renrolor.yr.feature.settings.SettingsAnalytics;
import no.renrolor.yrcommon.datasource.settings.SettingsToOldArchitecture;

public final class SettingsMainActivity_MembersInjector implements MembersInjector<SettingsMainActivity> {
  private final Provider<SettingsToOldArchitecture> settingsToOldArchitectureProvider;

  private final Provider<SettingsAnalytics> settingsAnalyticsProvider;

  public SettingsMainActivity_MembersInjector(
      Provider<SettingsToOldArchitecture> settingsToOldArchitectureProvider,
      Provider<SettingsAnalytics> settingsAnalyticsProvider) {
    this.settingsToOldArchitectureProvider = settingsToOldArchitectureProvider;
    this.settingsAnalyticsProvider = settingsAnalyticsProvider;
  }

  public static MembersInjector<SettingsMainActivity> create(
      Provider<SettingsToOldArchitecture> settingsToOldArchitectureProvider,
      Provider<SettingsAnalytics> settingsAnalyticsProvider) {
    return new SettingsMainActivity_MembersInjector(settingsToOldArchitectureProvider, settingsAnalyticsProvider);
  }

  @Override
  public void injectMembers(SettingsMainActivity instance) {
    // The values are fetched only when injectMembers runs, not when the injector is built, so
    // creating the injector costs nothing until an activity arrives.
    injectSettingsToOldArchitecture(instance, settingsToOldArchitectureProvider.get());
    injectSettingsAnalytics(instance, settingsAnalyticsProvider.get());
  }

  public static void injectSettingsToOldArchitecture(SettingsMainActivity instance,
      SettingsToOldArchitecture settingsToOldArchitecture) {
    // This is a plain field write with no null check, so a null from the provider would be stored
    // as-is.
    instance.settingsToOldArchitecture = settingsToOldArchitecture;
  }

  public static void injectSettingsAnalytics(SettingsMainActivity instance,
      SettingsAnalytics settingsAnalytics) {
    instance.settingsAnalytics = settingsAnalytics;
  }
}
