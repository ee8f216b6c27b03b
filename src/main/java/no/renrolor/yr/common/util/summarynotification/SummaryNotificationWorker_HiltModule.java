/*
 * Registers the SummaryNotificationWorker assisted factory in a multibound map of worker
 * factories, keyed by the worker's fully qualified class name as a string.
 */
package no.renrolor.yr.common.util.summarynotification;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@Module
public interface SummaryNotificationWorker_HiltModule {
  /**
   * The key must equal the worker class name exactly, or a lookup by that name finds no entry.
   */
  @Binds
  @IntoMap
  @StringKey("no.renrolor.yr.common.util.summarynotification.SummaryNotificationWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(SummaryNotificationWorker_AssistedFactory factory);
}
