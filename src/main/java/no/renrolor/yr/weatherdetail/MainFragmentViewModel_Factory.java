/*
 * Builds MainFragmentViewModel objects for Dagger from five providers: weather detail repository,
 * geo-location helper, PrefUtil, shortcut service and forecast refresh source. get asks each
 * provider once, in that order, and hands the values to newInstance, which calls the view model's
 * constructor. No instance is kept, so every get call makes a new view model with freshly drawn
 * dependencies. create builds the factory from providers.
 */
package no.renrolor.yr.weatherdetail;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.renrolor.yr.common.service.shortcut.ShortcutService;
import no.renrolor.yr.common.util.PrefUtil;
import no.renrolor.yrcommon.datasource.RefreshForecastDataSource;
import no.renrolor.yrcommon.oldarchitecthure.util.boutil.GeoLocationUtil;

public final class MainFragmentViewModel_Factory implements Factory<MainFragmentViewModel> {
  private final Provider<WeatherDetailRepository> repositoryProvider;

  private final Provider<GeoLocationUtil> geoLocationUtilProvider;

  private final Provider<PrefUtil> prefUtilProvider;

  private final Provider<ShortcutService> shortcutServiceProvider;

  private final Provider<RefreshForecastDataSource> refreshForecastDataSourceProvider;

  /**
   * The providers are stored unchecked; a null provider surfaces as a NullPointerException only on
   * the first get call.
   */
  public MainFragmentViewModel_Factory(Provider<WeatherDetailRepository> repositoryProvider,
      Provider<GeoLocationUtil> geoLocationUtilProvider, Provider<PrefUtil> prefUtilProvider,
      Provider<ShortcutService> shortcutServiceProvider,
      Provider<RefreshForecastDataSource> refreshForecastDataSourceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.geoLocationUtilProvider = geoLocationUtilProvider;
    this.prefUtilProvider = prefUtilProvider;
    this.shortcutServiceProvider = shortcutServiceProvider;
    this.refreshForecastDataSourceProvider = refreshForecastDataSourceProvider;
  }

  @Override
  public MainFragmentViewModel get() {
    // Evaluation runs left to right, so a throwing prefUtilProvider leaves the repository and
    // geo-location helper already fetched but unused, and no view model is built.
    return newInstance(repositoryProvider.get(), geoLocationUtilProvider.get(), prefUtilProvider.get(), shortcutServiceProvider.get(), refreshForecastDataSourceProvider.get());
  }

  public static MainFragmentViewModel_Factory create(
      Provider<WeatherDetailRepository> repositoryProvider,
      Provider<GeoLocationUtil> geoLocationUtilProvider, Provider<PrefUtil> prefUtilProvider,
      Provider<ShortcutService> shortcutServiceProvider,
      Provider<RefreshForecastDataSource> refreshForecastDataSourceProvider) {
    return new MainFragmentViewModel_Factory(repositoryProvider, geoLocationUtilProvider, prefUtilProvider, shortcutServiceProvider, refreshForecastDataSourceProvider);
  }

  /**
   * Lets callers construct the view model from values they already hold, bypassing the providers;
   * the argument order matches the constructor's.
   */
  public static MainFragmentViewModel newInstance(WeatherDetailRepository repository,
      GeoLocationUtil geoLocationUtil, PrefUtil prefUtil, ShortcutService shortcutService,
      RefreshForecastDataSource refreshForecastDataSource) {
    return new MainFragmentViewModel(repository, geoLocationUtil, prefUtil, shortcutService, refreshForecastDataSource);
  }
}
