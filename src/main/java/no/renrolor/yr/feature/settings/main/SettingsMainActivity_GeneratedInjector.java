/*
 * Declares one method through which a SettingsMainActivity instance receives its injected
 * dependencies.
 */
package no.renrolor.yr.feature.settings.main;

public interface SettingsMainActivity_GeneratedInjector {
  void injectSettingsMainActivity(SettingsMainActivity settingsMainActivity);
}
