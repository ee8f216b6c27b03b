/*
 * Adds the worker's assisted factory to Dagger's map of WorkerAssistedFactory objects, keyed by
 * the worker's fully qualified class name.
 */
package no.renrolor.yr.feature.pushmessage.notificiations.dailyforecast;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface UpdateDailyForecastNotificationSubscription_HiltModule {
    @Binds
    @IntoMap
    @StringKey("no.renrolor.yr.feature.pushmessage.notificiations.dailyforecast.UpdateDailyForecastNotificationSubscription")
    WorkerAssistedFactory<? extends ListenableWorker> bind(
            UpdateDailyForecastNotificationSubscription_AssistedFactory factory);
}
