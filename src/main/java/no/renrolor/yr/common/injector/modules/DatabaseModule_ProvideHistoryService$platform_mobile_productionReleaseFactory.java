/*
 * Supplies a HistoryService that DatabaseModule builds from an EventDao taken through its
 * provider. get() fetches the EventDao and routes it through the static provide method, which
 * calls the module and rejects a null result. create() constructs the factory, and the static
 * method serves callers that already hold an EventDao.
 */
package no.renrolor.yr.common.injector.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.weather.source.EventDao;
import no.renrolor.yrcommon.oldarchitecthure.service.database.HistoryService;

public final class DatabaseModule_ProvideHistoryService$platform_mobile_productionReleaseFactory implements Factory<HistoryService> {
  private final DatabaseModule module;

  private final Provider<EventDao> historyDaoProvider;

  public DatabaseModule_ProvideHistoryService$platform_mobile_productionReleaseFactory(DatabaseModule module,
      Provider<EventDao> historyDaoProvider) {
    this.module = module;
    this.historyDaoProvider = historyDaoProvider;
  }

  @Override
  public HistoryService get() {
    // The EventDao is fetched anew on each call and no HistoryService is kept here, so repeated
    // get() calls run the module method repeatedly.
    return provideHistoryService$platform_mobile_productionRelease(module, historyDaoProvider.get());
  }

  public static DatabaseModule_ProvideHistoryService$platform_mobile_productionReleaseFactory create(
      DatabaseModule module, Provider<EventDao> historyDaoProvider) {
    return new DatabaseModule_ProvideHistoryService$platform_mobile_productionReleaseFactory(module, historyDaoProvider);
  }

  public static HistoryService provideHistoryService$platform_mobile_productionRelease(
      DatabaseModule module, EventDao historyDao) {
    // A null from the module throws NullPointerException here instead of being injected.
    return Preconditions.checkNotNullFromProvides(module.provideHistoryService$platform_mobile_productionRelease(historyDao));
  }
}
