/*
 * Builds DailyForecastNotificationWorker objects by joining two values known only at run time, the
 * Context and WorkerParameters, with a DailyForecastNotificationRepository and a
 * DailyForecastNotificationCreator drawn from held providers. It does not implement Dagger's
 * Factory, because get needs those run-time arguments; the assisted factory implementation calls
 * get for each worker it creates. The static newInstance only calls the worker constructor.
 */
package no.renrolor.yr.feature.pushmessage.notificiations.dailyforecast;

import android.content.Context;

import androidx.work.WorkerParameters;

import javax.inject.Provider;

import no.renrolor.yrcommon.repository.pushmessaging.DailyForecastNotificationRepository;

/**
 * Dagger reaches this class through create and hands the instance to the assisted factory
 * implementation as its delegate.
 */
public final class DailyForecastNotificationWorker_Factory {
  private final Provider<DailyForecastNotificationRepository> repositoryProvider;

  private final Provider<DailyForecastNotificationCreator> dailyForecastNotificationCreatorProvider;

  public DailyForecastNotificationWorker_Factory(
      Provider<DailyForecastNotificationRepository> repositoryProvider,
      Provider<DailyForecastNotificationCreator> dailyForecastNotificationCreatorProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dailyForecastNotificationCreatorProvider = dailyForecastNotificationCreatorProvider;
  }

  /**
   * Both providers are asked on every call, after the caller's context and parameters are fixed,
   * so each worker receives whatever the providers return at that moment.
   */
  public DailyForecastNotificationWorker get(Context appContext, WorkerParameters workerParams) {
    return newInstance(appContext, workerParams, repositoryProvider.get(), dailyForecastNotificationCreatorProvider.get());
  }

  public static DailyForecastNotificationWorker_Factory create(
      Provider<DailyForecastNotificationRepository> repositoryProvider,
      Provider<DailyForecastNotificationCreator> dailyForecastNotificationCreatorProvider) {
    return new DailyForecastNotificationWorker_Factory(repositoryProvider, dailyForecastNotificationCreatorProvider);
  }

  /**
   * Argument order must follow the worker constructor: context, parameters, repository, then
   * creator.
   */
  public static DailyForecastNotificationWorker newInstance(Context appContext,
      WorkerParameters workerParams, DailyForecastNotificationRepository repository,
      DailyForecastNotificationCreator dailyForecastNotificationCreator) {
    return new DailyForecastNotificationWorker(appContext, workerParams, repository, dailyForecastNotificationCreator);
  }
}
