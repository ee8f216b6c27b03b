/*
 * Marks this interface as the Dagger assisted factory for WidgetWorker, fitting the
 * WorkerAssistedFactory contract that WorkManager integration calls.
 */
package no.renrolor.yr.feature.widgets.update;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface WidgetWorker_AssistedFactory extends WorkerAssistedFactory<WidgetWorker> {
}
