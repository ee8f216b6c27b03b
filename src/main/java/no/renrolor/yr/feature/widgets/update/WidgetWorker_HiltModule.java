/*
 * Adds WidgetWorker_AssistedFactory to a map of worker factories, keyed by WidgetWorker's fully
 * qualified class name. The worker class name WorkManager asks for must equal this key string, so
 * moving or renaming WidgetWorker needs the key changed to match.
 */
package no.renrolor.yr.feature.widgets.update;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface WidgetWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("no.renrolor.yr.feature.widgets.update.WidgetWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(WidgetWorker_AssistedFactory factory);
}
