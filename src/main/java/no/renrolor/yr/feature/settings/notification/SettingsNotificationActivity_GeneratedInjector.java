/*
 * Declares one method through which a SettingsNotificationActivity instance receives its injected
 * dependencies.
 */
package no.renrolor.yr.feature.settings.notification;

public interface SettingsNotificationActivity_GeneratedInjector {
  void injectSettingsNotificationActivity(SettingsNotificationActivity settingsNotificationActivity);
}
