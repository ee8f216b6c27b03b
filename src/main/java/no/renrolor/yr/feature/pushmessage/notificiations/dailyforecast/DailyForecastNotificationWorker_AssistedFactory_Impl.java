/*
 * Implements the worker's assisted factory by delegating to
 * DailyForecastNotificationWorker_Factory. The Context and WorkerParameters given to create are
 * passed straight to the delegate's get, which adds the injected repository and notification
 * creator. The two static methods wrap a new implementation in an InstanceFactory so Dagger can
 * bind it as a provider.
 */
package no.renrolor.yr.feature.pushmessage.notificiations.dailyforecast;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class DailyForecastNotificationWorker_AssistedFactory_Impl implements DailyForecastNotificationWorker_AssistedFactory {
  private final DailyForecastNotificationWorker_Factory delegateFactory;

  DailyForecastNotificationWorker_AssistedFactory_Impl(
      DailyForecastNotificationWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DailyForecastNotificationWorker create(Context context, WorkerParameters parameters) {
    // The delegate fetches fresh values from its providers on every call, so each worker gets its
    // own dependency lookups.
    return delegateFactory.get(context, parameters);
  }

  /**
   * Each call wraps a new implementation; the provider then always returns that one object.
   */
  public static Provider<DailyForecastNotificationWorker_AssistedFactory> create(
      DailyForecastNotificationWorker_Factory delegateFactory) {
    return InstanceFactory.create(new DailyForecastNotificationWorker_AssistedFactory_Impl(delegateFactory));
  }

  /**
   * Same wrapping as create, differing only in the declared provider type, which is Dagger's own
   * Provider.
   */
  public static dagger.internal.Provider<DailyForecastNotificationWorker_AssistedFactory>
      createFactoryProvider(DailyForecastNotificationWorker_Factory delegateFactory) {
    return InstanceFactory.create(new DailyForecastNotificationWorker_AssistedFactory_Impl(delegateFactory));
  }
}
