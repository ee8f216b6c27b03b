/*
 * Declares the hook through which Dagger injects members into
 * UpdateUserLocationForDailyForecastAlarm.
 */
package no.renrolor.yr.feature.pushmessage.notificiations.dailyforecast;

public interface UpdateUserLocationForDailyForecastAlarm_GeneratedInjector {
  void injectUpdateUserLocationForDailyForecastAlarm(
      UpdateUserLocationForDailyForecastAlarm updateUserLocationForDailyForecastAlarm);
}
