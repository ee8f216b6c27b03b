/*
 * Implements the assisted factory for UpdateDailyForecastNotificationSubscription by delegating to
 * its factory class. The Context and WorkerParameters passed to create go directly to the
 * delegate's get, which adds the injected subscription repository and feature flag. Both static
 * methods wrap a new implementation in an InstanceFactory, which Dagger can bind as a provider of
 * this assisted factory.
 */
package no.renrolor.yr.feature.pushmessage.notificiations.dailyforecast;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class UpdateDailyForecastNotificationSubscription_AssistedFactory_Impl implements UpdateDailyForecastNotificationSubscription_AssistedFactory {
    private final UpdateDailyForecastNotificationSubscription_Factory delegateFactory;

    UpdateDailyForecastNotificationSubscription_AssistedFactory_Impl(
            UpdateDailyForecastNotificationSubscription_Factory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }

    @Override
    public UpdateDailyForecastNotificationSubscription create(Context context, WorkerParameters parameters) {
        // Each call reaches the delegate, which queries its providers again, so no worker reuses
        // values fetched for an earlier one.
        return delegateFactory.get(context, parameters);
    }

    /**
     * A new implementation is wrapped on each call, and the returned provider always yields that
     * single object.
     */
    public static Provider<UpdateDailyForecastNotificationSubscription_AssistedFactory> create(
            UpdateDailyForecastNotificationSubscription_Factory delegateFactory) {
        return InstanceFactory.create(new UpdateDailyForecastNotificationSubscription_AssistedFactory_Impl(delegateFactory));
    }

    /**
     * Same result as create; only the declared provider type differs, being Dagger's internal
     * Provider.
     */
    public static dagger.internal.Provider<UpdateDailyForecastNotificationSubscription_AssistedFactory> createFactoryProvider(
            UpdateDailyForecastNotificationSubscription_Factory delegateFactory) {
        return InstanceFactory.create(new UpdateDailyForecastNotificationSubscription_AssistedFactory_Impl(delegateFactory));
    }
}
