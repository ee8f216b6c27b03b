/*
 * Declares the assisted factory type that builds a SummaryNotificationWorker from a Context and
 * WorkerParameters given when it is created.
 */
package no.renrolor.yr.common.util.summarynotification;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface SummaryNotificationWorker_AssistedFactory extends WorkerAssistedFactory<SummaryNotificationWorker> {
}
