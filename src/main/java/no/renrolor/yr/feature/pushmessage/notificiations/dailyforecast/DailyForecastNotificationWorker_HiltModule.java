/*
 * Puts the worker's assisted factory into Dagger's map of WorkerAssistedFactory objects keyed by
 * the worker's fully qualified class name.
 */
package no.renrolor.yr.feature.pushmessage.notificiations.dailyforecast;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface DailyForecastNotificationWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("no.renrolor.yr.feature.pushmessage.notificiations.dailyforecast.DailyForecastNotificationWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      DailyForecastNotificationWorker_AssistedFactory factory);
}
