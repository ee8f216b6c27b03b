/*
 * Declares one method through which a SettingsMainFragment instance receives its injected
 * dependencies.
 */
package no.renrolor.yr.feature.settings.main;

public interface SettingsMainFragment_GeneratedInjector {
  void injectSettingsMainFragment(SettingsMainFragment settingsMainFragment);
}
