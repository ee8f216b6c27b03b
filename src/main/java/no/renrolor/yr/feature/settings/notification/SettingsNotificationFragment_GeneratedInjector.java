/*
 * Declares one method through which a SettingsNotificationFragment instance receives its injected
 * dependencies.
 */
package no.renrolor.yr.feature.settings.notification;

public interface SettingsNotificationFragment_GeneratedInjector {
  void injectSettingsNotificationFragment(SettingsNotificationFragment settingsNotificationFragment);
}
