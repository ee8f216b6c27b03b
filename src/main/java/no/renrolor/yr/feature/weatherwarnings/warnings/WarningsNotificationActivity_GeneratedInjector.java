/*
 * Declares the hook a component calls to inject a WarningsNotificationActivity.
 */
package no.renrolor.yr.feature.weatherwarnings.warnings;

public interface WarningsNotificationActivity_GeneratedInjector {
  void injectWarningsNotificationActivity(WarningsNotificationActivity warningsNotificationActivity);
}
