/*
 * Declares the Dagger assisted factory that builds DailyForecastNotificationWorker from a Context
 * and WorkerParameters.
 */
package no.renrolor.yr.feature.pushmessage.notificiations.dailyforecast;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface DailyForecastNotificationWorker_AssistedFactory extends WorkerAssistedFactory<DailyForecastNotificationWorker> {
}
