/*
 * Builds a PollenTypeDao for Dagger from a YrWidgetDatabase, following the same route as the
 * WidgetDao factory in this package. get() reads the database provider and passes the result to
 * the static helper, which calls DatabaseModule and rejects a null DAO.
 */
package no.renrolor.yr.common.injector.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.widget.store.PollenTypeDao;
import no.renrolor.yrcommon.datasource.widget.YrWidgetDatabase;

public final class DatabaseModule_ProvideWidgetSettingPollenTypeDao$platform_mobile_productionReleaseFactory implements Factory<PollenTypeDao> {
  private final DatabaseModule module;

  /**
   * Read only inside get(), so building the factory does not open or create the database.
   */
  private final Provider<YrWidgetDatabase> yrDatabaseProvider;

  public DatabaseModule_ProvideWidgetSettingPollenTypeDao$platform_mobile_productionReleaseFactory(
      DatabaseModule module, Provider<YrWidgetDatabase> yrDatabaseProvider) {
    this.module = module;
    this.yrDatabaseProvider = yrDatabaseProvider;
  }

  @Override
  public PollenTypeDao get() {
    // Every call looks up the database and calls the module again, because no PollenTypeDao is
    // stored in this factory.
    return provideWidgetSettingPollenTypeDao$platform_mobile_productionRelease(module, yrDatabaseProvider.get());
  }

  public static DatabaseModule_ProvideWidgetSettingPollenTypeDao$platform_mobile_productionReleaseFactory create(
      DatabaseModule module, Provider<YrWidgetDatabase> yrDatabaseProvider) {
    return new DatabaseModule_ProvideWidgetSettingPollenTypeDao$platform_mobile_productionReleaseFactory(module, yrDatabaseProvider);
  }

  public static PollenTypeDao provideWidgetSettingPollenTypeDao$platform_mobile_productionRelease(
      DatabaseModule instance, YrWidgetDatabase yrDatabase) {
    // checkNotNullFromProvides turns a null module result into a NullPointerException at injection
    // time.
    return Preconditions.checkNotNullFromProvides(instance.provideWidgetSettingPollenTypeDao$platform_mobile_productionRelease(yrDatabase));
  }
}
