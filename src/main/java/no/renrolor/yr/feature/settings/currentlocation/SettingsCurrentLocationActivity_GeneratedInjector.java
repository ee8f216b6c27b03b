/*
 * Declares one method through which a SettingsCurrentLocationActivity instance receives its
 * injected dependencies.
 */
package no.renrolor.yr.feature.settings.currentlocation;

public interface SettingsCurrentLocationActivity_GeneratedInjector {
  void injectSettingsCurrentLocationActivity(SettingsCurrentLocationActivity settingsCurrentLocationActivity);
}
