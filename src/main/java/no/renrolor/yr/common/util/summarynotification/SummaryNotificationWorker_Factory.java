/*
 * Builds SummaryNotificationWorker instances by joining two values known only when work runs, the
 * Context and WorkerParameters, with five services held behind injection providers. get draws one
 * value from each provider and passes everything to newInstance, which calls the worker
 * constructor in a fixed argument order. The constructor and create only store the providers, so
 * no service is fetched until get runs.
 */
package no.renrolor.yr.common.util.summarynotification;

import android.content.Context;

import androidx.work.WorkerParameters;

import no.renrolor.yr.library.featureflag.FeatureFlag;
import no.renrolor.yrcommon.datasource.settings.SettingsToOldArchitecture;
import no.renrolor.yrcommon.oldarchitecthure.facade.LocationFacade;
import no.renrolor.yrcommon.oldarchitecthure.service.WeatherService;
import no.renrolor.yrcommon.oldarchitecthure.service.database.HistoryService;

public final class SummaryNotificationWorker_Factory {
  /**
   * The provider fields are read only inside get, never during construction.
   */
  private final javax.inject.Provider<WeatherService> weatherServiceProvider;

  private final javax.inject.Provider<HistoryService> historyServiceProvider;

  private final javax.inject.Provider<FeatureFlag> featureFlagProvider;

  private final javax.inject.Provider<LocationFacade> locationFacadeProvider;

  private final javax.inject.Provider<SettingsToOldArchitecture> settingsProvider;

  public SummaryNotificationWorker_Factory(javax.inject.Provider<WeatherService> weatherServiceProvider,
      javax.inject.Provider<HistoryService> historyServiceProvider,
      javax.inject.Provider<FeatureFlag> featureFlagProvider,
      javax.inject.Provider<LocationFacade> locationFacadeProvider,
      javax.inject.Provider<SettingsToOldArchitecture> settingsProvider) {
    this.weatherServiceProvider = weatherServiceProvider;
    this.historyServiceProvider = historyServiceProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.locationFacadeProvider = locationFacadeProvider;
    this.settingsProvider = settingsProvider;
  }

  /**
   * The providers are queried on every call, in the order weather, history, feature flag,
   * location, settings; whether a call yields a shared or a fresh service depends on how each
   * provider is bound.
   */
  public SummaryNotificationWorker get(Context appContext, WorkerParameters workerParams) {
    return newInstance(appContext, workerParams, weatherServiceProvider.get(), historyServiceProvider.get(), featureFlagProvider.get(), locationFacadeProvider.get(), settingsProvider.get());
  }

  /**
   * Static alternative to the constructor that likewise only stores the five providers.
   */
  public static SummaryNotificationWorker_Factory create(
      javax.inject.Provider<WeatherService> weatherServiceProvider,
      javax.inject.Provider<HistoryService> historyServiceProvider,
      javax.inject.Provider<FeatureFlag> featureFlagProvider,
      javax.inject.Provider<LocationFacade> locationFacadeProvider,
      javax.inject.Provider<SettingsToOldArchitecture> settingsProvider) {
    return new SummaryNotificationWorker_Factory(weatherServiceProvider, historyServiceProvider, featureFlagProvider, locationFacadeProvider, settingsProvider);
  }

  /**
   * Needs no providers because every dependency arrives already resolved; the argument order must
   * match the worker constructor's: context, parameters, then the five services.
   */
  public static SummaryNotificationWorker newInstance(Context appContext,
      WorkerParameters workerParams, WeatherService weatherService, HistoryService historyService,
      FeatureFlag featureFlag, LocationFacade locationFacade, SettingsToOldArchitecture settings) {
    return new SummaryNotificationWorker(appContext, workerParams, weatherService, historyService, featureFlag, locationFacade, settings);
  }
}
