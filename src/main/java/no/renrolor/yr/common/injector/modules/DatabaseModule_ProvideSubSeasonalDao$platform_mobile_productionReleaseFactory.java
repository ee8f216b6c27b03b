/*
 * Wraps DatabaseModule's sub-seasonal method as a Factory of SearchDao. get() takes a YrDatabase
 * from the provider and hands it, with the stored module, to the static provide method. That
 * method returns the module's dao only after a null check.
 */
package no.renrolor.yr.common.injector.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.weather.source.SearchDao;
import no.renrolor.yrcommon.datasource.cache.YrDatabase;

/**
 * Obtains an SubSeasonalDao from YrDatabase on each get(). Whether callers share one database
 * depends on how its provider is bound.
 */
public final class DatabaseModule_ProvideSubSeasonalDao$platform_mobile_productionReleaseFactory implements Factory<SearchDao> {
  private final DatabaseModule module;

  /**
   * Only resolved inside get(), so the database is obtained each time a dao is requested.
   */
  private final Provider<YrDatabase> yrDatabaseProvider;

  public DatabaseModule_ProvideSubSeasonalDao$platform_mobile_productionReleaseFactory(
      DatabaseModule module, Provider<YrDatabase> yrDatabaseProvider) {
    this.module = module;
    this.yrDatabaseProvider = yrDatabaseProvider;
  }

  @Override
  public SearchDao get() {
    // Each invocation runs the lookup and the module call again; this class keeps nothing between
    // calls.
    return provideSubSeasonalDao$platform_mobile_productionRelease(module, yrDatabaseProvider.get());
  }

  public static DatabaseModule_ProvideSubSeasonalDao$platform_mobile_productionReleaseFactory create(
      DatabaseModule module, Provider<YrDatabase> yrDatabaseProvider) {
    // Returns a newly built factory per call rather than a shared one.
    return new DatabaseModule_ProvideSubSeasonalDao$platform_mobile_productionReleaseFactory(module, yrDatabaseProvider);
  }

  public static SearchDao provideSubSeasonalDao$platform_mobile_productionRelease(
      DatabaseModule instance, YrDatabase database) {
    // A null SearchDao from the module becomes a NullPointerException here rather than a null
    // return.
    return Preconditions.checkNotNullFromProvides(instance.provideSubSeasonalDao$platform_mobile_productionRelease(database));
  }
}
