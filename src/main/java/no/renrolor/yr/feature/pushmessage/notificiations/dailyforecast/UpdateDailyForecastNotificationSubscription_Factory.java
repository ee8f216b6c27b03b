/*
 * Builds UpdateDailyForecastNotificationSubscription workers by combining the run-time Context and
 * WorkerParameters with a DailyNotificationSubscriptionRepository and a FeatureFlag taken from
 * held providers. It is not a Dagger Factory, because get needs the two run-time arguments that
 * only the worker's creator knows; the assisted factory implementation calls get once per worker.
 * Dagger builds this class through create, and the static newInstance only calls the worker
 * constructor.
 */
package no.renrolor.yr.feature.pushmessage.notificiations.dailyforecast;

import android.content.Context;

import androidx.work.WorkerParameters;

import javax.inject.Provider;

import no.renrolor.yr.library.featureflag.FeatureFlag;
import no.renrolor.yrcommon.repository.pushmessaging.DailyNotificationSubscriptionRepository;

public final class UpdateDailyForecastNotificationSubscription_Factory {
    /**
     * Gives each worker built by get its subscription repository, the third constructor argument.
     */
    private final Provider<DailyNotificationSubscriptionRepository> subscriptionRepositoryProvider;
    /**
     * Gives each worker its FeatureFlag, the fourth constructor argument.
     */
    private final Provider<FeatureFlag> featureFlagProvider;

    public UpdateDailyForecastNotificationSubscription_Factory(
            Provider<DailyNotificationSubscriptionRepository> subscriptionRepositoryProvider,
            Provider<FeatureFlag> featureFlagProvider) {
        this.subscriptionRepositoryProvider = subscriptionRepositoryProvider;
        this.featureFlagProvider = featureFlagProvider;
    }

    /**
     * Both providers are queried on every call; an exception from either stops the worker from
     * being built and passes to the caller.
     */
    public UpdateDailyForecastNotificationSubscription get(Context appContext,
                                                           WorkerParameters workerParams) {
        return newInstance(appContext, workerParams, subscriptionRepositoryProvider.get(), featureFlagProvider.get());
    }

    public static UpdateDailyForecastNotificationSubscription_Factory create(
            Provider<DailyNotificationSubscriptionRepository> subscriptionRepositoryProvider,
            Provider<FeatureFlag> featureFlagProvider) {
        return new UpdateDailyForecastNotificationSubscription_Factory(subscriptionRepositoryProvider, featureFlagProvider);
    }

    /**
     * Order must follow the worker constructor: context, parameters, subscription repository,
     * feature flag.
     */
    public static UpdateDailyForecastNotificationSubscription newInstance(Context appContext,
                                                                          WorkerParameters workerParams,
                                                                          DailyNotificationSubscriptionRepository subscriptionRepository,
                                                                          FeatureFlag featureFlag) {
        return new UpdateDailyForecastNotificationSubscription(appContext, workerParams, subscriptionRepository, featureFlag);
    }
}
