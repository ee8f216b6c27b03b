/*
 * Creates WidgetWorker objects, which need per-run values, a Context and WorkerParameters,
 * alongside injected ones. The per-run values come from the caller of get, and the widget service,
 * connection service and WarmUpWidgetCache come from stored providers. All five go to newInstance,
 * which builds the worker from the context and parameters.
 */
package no.renrolor.yr.feature.widgets.update;

import android.content.Context;

import androidx.work.WorkerParameters;

import javax.inject.Provider;

import no.renrolor.yrcommon.repository.widget.WidgetService;
import connection.ConnectionService;

/**
 * This class has no no-argument get, because a worker cannot be made without the per-run values.
 */
public final class WidgetWorker_Factory {
  private final Provider<WidgetService> widgetServiceProvider;

  private final Provider<ConnectionService> connectionServiceProvider;

  private final Provider<WarmUpWidgetCache> warmUpWidgetCacheProvider;

  public WidgetWorker_Factory(Provider<WidgetService> widgetServiceProvider,
      Provider<ConnectionService> connectionServiceProvider,
      Provider<WarmUpWidgetCache> warmUpWidgetCacheProvider) {
    this.widgetServiceProvider = widgetServiceProvider;
    this.connectionServiceProvider = connectionServiceProvider;
    this.warmUpWidgetCacheProvider = warmUpWidgetCacheProvider;
  }

  public WidgetWorker get(Context appContext, WorkerParameters workerParameters) {
    // The providers are read on each call rather than when the factory is built.
    return newInstance(appContext, workerParameters, widgetServiceProvider.get(), connectionServiceProvider.get(), warmUpWidgetCacheProvider.get());
  }

  public static WidgetWorker_Factory create(Provider<WidgetService> widgetServiceProvider,
      Provider<ConnectionService> connectionServiceProvider,
      Provider<WarmUpWidgetCache> warmUpWidgetCacheProvider) {
    return new WidgetWorker_Factory(widgetServiceProvider, connectionServiceProvider, warmUpWidgetCacheProvider);
  }

  public static WidgetWorker newInstance(Context appContext, WorkerParameters workerParameters,
      WidgetService widgetService, ConnectionService connectionService,
      WarmUpWidgetCache warmUpWidgetCache) {
    return new WidgetWorker(appContext, workerParameters);
  }
}
