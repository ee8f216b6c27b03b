/*
 * Assembles a WearLocationForecastRepository from eleven collaborators: a forecast mapper, a
 * location mapper, a request helper, a language provider, a fused location repository, and data
 * sources for history, forecasts, locations, refresh, search and geolocation. Each collaborator
 * sits behind its own Provider. get resolves all eleven and forwards them to newInstance, which
 * calls the repository constructor with the arguments in the same order. A new repository is built
 * on every get call, and the factory itself holds only the Providers.
 */
package no.renrolor.yrcommon.repository.forecast.common;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.renrolor.yrcommon.datasource.RefreshForecastDataSource;
import no.renrolor.yrcommon.datasource.RequestHelper;
import no.renrolor.yrcommon.datasource.forecast.ForecastDataSource;
import no.renrolor.yrcommon.datasource.geolocation.GeoLocationDataSource;
import no.renrolor.yrcommon.datasource.history.HistoryDataSource;
import no.renrolor.yrcommon.datasource.location.LocationDataSource;
import no.renrolor.yrcommon.datasource.search.SearchDataSource;
import no.renrolor.yrcommon.mapper.forecast.ForecastBOMapper;
import no.renrolor.yrcommon.mapper.location.LocationMapper;
import no.renrolor.yrcommon.oldarchitecthure.util.LanguageProvider;
import no.renrolor.yrcommon.repository.geolocation.FusedLocationRepository;

/**
 * Produces WearLocationForecastRepository, as the Factory type argument and every return type here
 * show.
 */
public final class LocationForecastRepository_Factory implements Factory<WearLocationForecastRepository> {
  private final Provider<ForecastBOMapper> mapperProvider;

  private final Provider<HistoryDataSource> historyDataSourceProvider;

  private final Provider<RequestHelper> requestHelperProvider;

  private final Provider<ForecastDataSource> forecastDataSourceProvider;

  /**
   * Holds a Provider of LanguageProvider, not a LanguageProvider itself. Calling get on it yields
   * the LanguageProvider that becomes the fifth constructor argument.
   */
  private final Provider<LanguageProvider> languageProvider;

  private final Provider<LocationDataSource> locationDataSourceProvider;

  private final Provider<LocationMapper> locationMapperProvider;

  private final Provider<RefreshForecastDataSource> refreshForecastDataSourceProvider;

  private final Provider<SearchDataSource> searchDataSourceProvider;

  private final Provider<FusedLocationRepository> fusedLocationRepositoryProvider;

  private final Provider<GeoLocationDataSource> geoLocationDataSourceProvider;

  /**
   * All eleven parameter types are distinct, so any reordering between this list, the fields and
   * newInstance causes a compile error rather than a silent swap.
   */
  public LocationForecastRepository_Factory(Provider<ForecastBOMapper> mapperProvider,
      Provider<HistoryDataSource> historyDataSourceProvider,
      Provider<RequestHelper> requestHelperProvider,
      Provider<ForecastDataSource> forecastDataSourceProvider,
      Provider<LanguageProvider> languageProvider,
      Provider<LocationDataSource> locationDataSourceProvider,
      Provider<LocationMapper> locationMapperProvider,
      Provider<RefreshForecastDataSource> refreshForecastDataSourceProvider,
      Provider<SearchDataSource> searchDataSourceProvider,
      Provider<FusedLocationRepository> fusedLocationRepositoryProvider,
      Provider<GeoLocationDataSource> geoLocationDataSourceProvider) {
    this.mapperProvider = mapperProvider;
    this.historyDataSourceProvider = historyDataSourceProvider;
    this.requestHelperProvider = requestHelperProvider;
    this.forecastDataSourceProvider = forecastDataSourceProvider;
    this.languageProvider = languageProvider;
    this.locationDataSourceProvider = locationDataSourceProvider;
    this.locationMapperProvider = locationMapperProvider;
    this.refreshForecastDataSourceProvider = refreshForecastDataSourceProvider;
    this.searchDataSourceProvider = searchDataSourceProvider;
    this.fusedLocationRepositoryProvider = fusedLocationRepositoryProvider;
    this.geoLocationDataSourceProvider = geoLocationDataSourceProvider;
  }

  @Override
  public WearLocationForecastRepository get() {
    return newInstance(mapperProvider.get(), historyDataSourceProvider.get(), requestHelperProvider.get(), forecastDataSourceProvider.get(), languageProvider.get(), locationDataSourceProvider.get(), locationMapperProvider.get(), refreshForecastDataSourceProvider.get(), searchDataSourceProvider.get(), fusedLocationRepositoryProvider.get(), geoLocationDataSourceProvider.get());
  }

  /**
   * Returns a new factory on every call; nothing is cached between calls.
   */
  public static LocationForecastRepository_Factory create(Provider<ForecastBOMapper> mapperProvider,
      Provider<HistoryDataSource> historyDataSourceProvider,
      Provider<RequestHelper> requestHelperProvider,
      Provider<ForecastDataSource> forecastDataSourceProvider,
      Provider<LanguageProvider> languageProvider,
      Provider<LocationDataSource> locationDataSourceProvider,
      Provider<LocationMapper> locationMapperProvider,
      Provider<RefreshForecastDataSource> refreshForecastDataSourceProvider,
      Provider<SearchDataSource> searchDataSourceProvider,
      Provider<FusedLocationRepository> fusedLocationRepositoryProvider,
      Provider<GeoLocationDataSource> geoLocationDataSourceProvider) {
    return new LocationForecastRepository_Factory(mapperProvider, historyDataSourceProvider, requestHelperProvider, forecastDataSourceProvider, languageProvider, locationDataSourceProvider, locationMapperProvider, refreshForecastDataSourceProvider, searchDataSourceProvider, fusedLocationRepositoryProvider, geoLocationDataSourceProvider);
  }

  /**
   * A static path for callers that already hold all eleven dependencies. It passes them unchanged,
   * in the same order, to the WearLocationForecastRepository constructor.
   */
  public static WearLocationForecastRepository newInstance(ForecastBOMapper mapper,
      HistoryDataSource historyDataSource, RequestHelper requestHelper,
      ForecastDataSource forecastDataSource, LanguageProvider languageProvider,
      LocationDataSource locationDataSource, LocationMapper locationMapper,
      RefreshForecastDataSource refreshForecastDataSource, SearchDataSource searchDataSource,
      FusedLocationRepository fusedLocationRepository,
      GeoLocationDataSource geoLocationDataSource) {
    return new WearLocationForecastRepository(mapper, historyDataSource, requestHelper, forecastDataSource, languageProvider, locationDataSource, locationMapper, refreshForecastDataSource, searchDataSource, fusedLocationRepository, geoLocationDataSource);
  }
}
