/*
 * Declares one method through which a SettingsCurrentLocationFragment instance receives its
 * injected dependencies.
 */
package no.renrolor.yr.feature.settings.currentlocation;

public interface SettingsCurrentLocationFragment_GeneratedInjector {
  void injectSettingsCurrentLocationFragment(SettingsCurrentLocationFragment settingsCurrentLocationFragment);
}
