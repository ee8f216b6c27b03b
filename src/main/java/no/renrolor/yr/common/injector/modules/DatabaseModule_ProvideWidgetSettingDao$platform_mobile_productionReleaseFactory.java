/*
 * Supplies a WidgetDao to Dagger by passing a YrWidgetDatabase from its provider to
 * DatabaseModule's provide method. Both get() and the static helper end in that one module call,
 * and a null result is rejected.
 */
package no.renrolor.yr.common.injector.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.widget.store.WidgetDao;
import no.renrolor.yrcommon.datasource.widget.YrWidgetDatabase;

public final class DatabaseModule_ProvideWidgetSettingDao$platform_mobile_productionReleaseFactory implements Factory<WidgetDao> {
  /**
   * Kept for the factory's lifetime, because every get() calls back into this same module
   * instance.
   */
  private final DatabaseModule module;

  private final Provider<YrWidgetDatabase> yrDatabaseProvider;

  public DatabaseModule_ProvideWidgetSettingDao$platform_mobile_productionReleaseFactory(
      DatabaseModule module, Provider<YrWidgetDatabase> yrDatabaseProvider) {
    this.module = module;
    this.yrDatabaseProvider = yrDatabaseProvider;
  }

  @Override
  public WidgetDao get() {
    // Nothing is cached here: each call reads the database provider again and calls the module
    // again, so any reuse of one DAO has to come from the provider or the module.
    return provideWidgetSettingDao$platform_mobile_productionRelease(module, yrDatabaseProvider.get());
  }

  public static DatabaseModule_ProvideWidgetSettingDao$platform_mobile_productionReleaseFactory create(
      DatabaseModule module, Provider<YrWidgetDatabase> yrDatabaseProvider) {
    return new DatabaseModule_ProvideWidgetSettingDao$platform_mobile_productionReleaseFactory(module, yrDatabaseProvider);
  }

  public static WidgetDao provideWidgetSettingDao$platform_mobile_productionRelease(
      DatabaseModule instance, YrWidgetDatabase yrDatabase) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException, so a
    // null WidgetDao never reaches the graph.
    return Preconditions.checkNotNullFromProvides(instance.provideWidgetSettingDao$platform_mobile_productionRelease(yrDatabase));
  }
}
