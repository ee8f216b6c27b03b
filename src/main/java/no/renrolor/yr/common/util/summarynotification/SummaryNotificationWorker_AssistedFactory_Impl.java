/*
 * Implements the worker assisted factory by passing create on to a
 * SummaryNotificationWorker_Factory, which adds the injected services to the runtime Context and
 * WorkerParameters. The static creators wrap one implementation object in a provider for the
 * dependency graph.
 */
package no.renrolor.yr.common.util.summarynotification;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class SummaryNotificationWorker_AssistedFactory_Impl implements SummaryNotificationWorker_AssistedFactory {
  private final SummaryNotificationWorker_Factory delegateFactory;

  SummaryNotificationWorker_AssistedFactory_Impl(SummaryNotificationWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SummaryNotificationWorker create(Context context, WorkerParameters workerParameters) {
    // The runtime arguments pass through unchanged, and the delegate's providers supply the
    // services on this same call.
    return delegateFactory.get(context, workerParameters);
  }

  public static Provider<SummaryNotificationWorker_AssistedFactory> create(
      SummaryNotificationWorker_Factory delegateFactory) {
    return InstanceFactory.create(new SummaryNotificationWorker_AssistedFactory_Impl(delegateFactory));
  }

  /**
   * Works like create but is typed as dagger.internal.Provider; both wrap a new implementation in
   * InstanceFactory, whose provider returns that one object on every get.
   */
  public static dagger.internal.Provider<SummaryNotificationWorker_AssistedFactory> createFactoryProvider(
      SummaryNotificationWorker_Factory delegateFactory) {
    return InstanceFactory.create(new SummaryNotificationWorker_AssistedFactory_Impl(delegateFactory));
  }
}
