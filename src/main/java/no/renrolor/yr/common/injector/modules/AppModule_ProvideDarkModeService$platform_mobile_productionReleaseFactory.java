/*
 * Supplies the DarkModeService from a SettingsDataSource: get pulls the data source from its
 * provider and hands it to the AppModule instance method, and the static helper rejects a null
 * result. The factory holds no state beyond the module and the provider.
 */
package no.renrolor.yr.common.injector.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.renrolor.yrcommon.datasource.settings.SettingsDataSource;
import no.renrolor.yrcommon.platforminterface.DarkModeService;

public final class AppModule_ProvideDarkModeService$platform_mobile_productionReleaseFactory implements Factory<DarkModeService> {
  /**
   * The module is needed because the provide method is an instance method of AppModule, and every
   * get goes to this one module object.
   */
  private final AppModule module;

  private final Provider<SettingsDataSource> settingsDataSourceProvider;

  public AppModule_ProvideDarkModeService$platform_mobile_productionReleaseFactory(
      AppModule module, Provider<SettingsDataSource> settingsDataSourceProvider) {
    this.module = module;
    this.settingsDataSourceProvider = settingsDataSourceProvider;
  }

  @Override
  public DarkModeService get() {
    // Each get makes a new call to the module. Whether the same service comes back depends on the
    // module and the binding scope.
    return provideDarkModeService$platform_mobile_productionRelease(module, settingsDataSourceProvider.get());
  }

  public static AppModule_ProvideDarkModeService$platform_mobile_productionReleaseFactory create(
      AppModule module, Provider<SettingsDataSource> settingsDataSourceProvider) {
    return new AppModule_ProvideDarkModeService$platform_mobile_productionReleaseFactory(module, settingsDataSourceProvider);
  }

  public static DarkModeService provideDarkModeService$platform_mobile_productionRelease(
      AppModule instance, SettingsDataSource settingsDataSource) {
    return Preconditions.checkNotNullFromProvides(instance.provideDarkModeService$platform_mobile_productionRelease(settingsDataSource));
  }
}
