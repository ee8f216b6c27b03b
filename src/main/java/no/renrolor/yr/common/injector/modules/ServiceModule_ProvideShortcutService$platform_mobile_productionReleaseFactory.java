/*
 * Builds a ShortcutService for Dagger from four inputs: an Application, a
 * LocationCommonRepository, a HistoryDataSource and PlatformResources, each with its own provider.
 * get() resolves the four providers in argument order and hands them with the held ServiceModule
 * to the static helper. The helper calls the module and refuses a null service. create mirrors the
 * constructor and takes the same five arguments in the same order.
 */
package no.renrolor.yr.common.injector.modules;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.renrolor.yr.common.service.shortcut.ShortcutService;
import no.renrolor.yrcommon.datasource.history.HistoryDataSource;
import no.renrolor.yrcommon.platforminterface.PlatformResources;
import no.renrolor.yrcommon.repository.location.LocationCommonRepository;

public final class ServiceModule_ProvideShortcutService$platform_mobile_productionReleaseFactory implements Factory<ShortcutService> {
  private final ServiceModule module;

  private final Provider<Application> applicationProvider;

  /**
   * None of these providers is read at construction. The repository, history source and resources
   * are only requested when get() runs.
   */
  private final Provider<LocationCommonRepository> locationCommonRepositoryProvider;

  private final Provider<HistoryDataSource> historyDataSourceProvider;

  private final Provider<PlatformResources> resProvider;

  public ServiceModule_ProvideShortcutService$platform_mobile_productionReleaseFactory(
      ServiceModule module, Provider<Application> applicationProvider,
      Provider<LocationCommonRepository> locationCommonRepositoryProvider,
      Provider<HistoryDataSource> historyDataSourceProvider,
      Provider<PlatformResources> resProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.locationCommonRepositoryProvider = locationCommonRepositoryProvider;
    this.historyDataSourceProvider = historyDataSourceProvider;
    this.resProvider = resProvider;
  }

  @Override
  public ShortcutService get() {
    // The providers are resolved left to right, Application first and resources last, before the
    // module call. If any provider throws, the module is not reached. Each call repeats every
    // lookup, since no ShortcutService is kept.
    return provideShortcutService$platform_mobile_productionRelease(module, applicationProvider.get(), locationCommonRepositoryProvider.get(), historyDataSourceProvider.get(), resProvider.get());
  }

  public static ServiceModule_ProvideShortcutService$platform_mobile_productionReleaseFactory create(
      ServiceModule module, Provider<Application> applicationProvider,
      Provider<LocationCommonRepository> locationCommonRepositoryProvider,
      Provider<HistoryDataSource> historyDataSourceProvider,
      Provider<PlatformResources> resProvider) {
    // Each provider has a distinct generic type, so passing two of them in swapped positions fails
    // to compile.
    return new ServiceModule_ProvideShortcutService$platform_mobile_productionReleaseFactory(module, applicationProvider, locationCommonRepositoryProvider, historyDataSourceProvider, resProvider);
  }

  public static ShortcutService provideShortcutService$platform_mobile_productionRelease(
      ServiceModule instance, Application application,
      LocationCommonRepository locationCommonRepository, HistoryDataSource historyDataSource,
      PlatformResources res) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // injection sites never get a null ShortcutService.
    return Preconditions.checkNotNullFromProvides(instance.provideShortcutService$platform_mobile_productionRelease(application, locationCommonRepository, historyDataSource, res));
  }
}
