/*
 * Yields a MapDao through the Factory interface: the module and a YrDatabase provider are captured
 * at construction, and get() resolves the database and asks the module for the dao. The null check
 * lives in the static provide method, shared by get() and direct callers.
 */
package no.renrolor.yr.common.injector.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.weather.source.MapDao;
import no.renrolor.yrcommon.datasource.cache.YrDatabase;

/**
 * Obtains an WarningsDao from YrDatabase on each get(). Whether callers share one database
 * depends on how its provider is bound.
 */
public final class DatabaseModule_ProvideDatabaseWarningsDao$platform_mobile_productionReleaseFactory implements Factory<MapDao> {
  private final DatabaseModule module;

  /**
   * Not resolved in the constructor; the database is first requested when get() runs.
   */
  private final Provider<YrDatabase> yrDatabaseProvider;

  public DatabaseModule_ProvideDatabaseWarningsDao$platform_mobile_productionReleaseFactory(
      DatabaseModule module, Provider<YrDatabase> yrDatabaseProvider) {
    this.module = module;
    this.yrDatabaseProvider = yrDatabaseProvider;
  }

  @Override
  public MapDao get() {
    // Each get() repeats the whole lookup, so callers get whatever the module returns at that
    // moment.
    return provideDatabaseWarningsDao$platform_mobile_productionRelease(module, yrDatabaseProvider.get());
  }

  public static DatabaseModule_ProvideDatabaseWarningsDao$platform_mobile_productionReleaseFactory create(
      DatabaseModule module, Provider<YrDatabase> yrDatabaseProvider) {
    // Same as calling the constructor; no instance is shared between calls.
    return new DatabaseModule_ProvideDatabaseWarningsDao$platform_mobile_productionReleaseFactory(module, yrDatabaseProvider);
  }

  public static MapDao provideDatabaseWarningsDao$platform_mobile_productionRelease(
      DatabaseModule instance, YrDatabase database) {
    // Rejects a null MapDao from the module with a NullPointerException instead of passing it on.
    return Preconditions.checkNotNullFromProvides(instance.provideDatabaseWarningsDao$platform_mobile_productionRelease(database));
  }
}
