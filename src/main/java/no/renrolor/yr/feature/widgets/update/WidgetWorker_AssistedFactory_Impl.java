/*
 * Implements WidgetWorker_AssistedFactory by forwarding each create call, with its Context and
 * WorkerParameters, to a WidgetWorker_Factory. That factory supplies the injected dependencies.
 */
package no.renrolor.yr.feature.widgets.update;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class WidgetWorker_AssistedFactory_Impl implements WidgetWorker_AssistedFactory {
  private final WidgetWorker_Factory delegateFactory;

  WidgetWorker_AssistedFactory_Impl(WidgetWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public WidgetWorker create(Context context, WorkerParameters workerParameters) {
    return delegateFactory.get(context, workerParameters);
  }

  public static Provider<WidgetWorker_AssistedFactory> create(
      WidgetWorker_Factory delegateFactory) {
    // Wraps a single impl in an InstanceFactory, so every get on the returned provider yields that
    // same impl object.
    return InstanceFactory.create(new WidgetWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<WidgetWorker_AssistedFactory> createFactoryProvider(
      WidgetWorker_Factory delegateFactory) {
    // Same as create, typed as dagger.internal.Provider.
    return InstanceFactory.create(new WidgetWorker_AssistedFactory_Impl(delegateFactory));
  }
}
