/*
 * Builds SearchRepository instances for Dagger from ten dependencies: a request helper, search,
 * selected location, settings and history data sources, a LanguageProvider, search and location
 * mappers, and location and geolocation repositories. Each dependency is held as a Provider and
 * resolved only when get() runs. All ten values then go through newInstance() to the
 * SearchRepository constructor in a fixed order. create() and the public constructor are
 * equivalent ways to wrap the providers.
 */
package no.renrolor.yr.main.search;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.renrolor.yrcommon.datasource.RequestHelper;
import no.renrolor.yrcommon.datasource.currentlocation.SelectedLocationDataSource;
import no.renrolor.yrcommon.datasource.history.HistoryDataSource;
import no.renrolor.yrcommon.datasource.search.SearchDataSource;
import no.renrolor.yrcommon.datasource.settings.SettingsDataSource;
import no.renrolor.yrcommon.mapper.location.LocationMapper;
import no.renrolor.yrcommon.mapper.search.SearchMapper;
import no.renrolor.yrcommon.oldarchitecthure.util.LanguageProvider;
import no.renrolor.yrcommon.repository.geolocation.GeoLocationRepository;
import no.renrolor.yrcommon.repository.location.LocationCommonRepository;

public final class SearchRepository_Factory implements Factory<SearchRepository> {
  private final Provider<RequestHelper> requestHelperProvider;

  private final Provider<SearchDataSource> searchDataSourceProvider;

  /**
   * The field is named languageProvider without a Provider suffix because the injected type is
   * itself LanguageProvider. It is still a Provider wrapping that type.
   */
  private final Provider<LanguageProvider> languageProvider;

  private final Provider<SelectedLocationDataSource> selectedLocationDataSourceProvider;

  private final Provider<SearchMapper> searchMapperProvider;

  private final Provider<SettingsDataSource> settingsDataSourceProvider;

  private final Provider<LocationMapper> locationMapperProvider;

  private final Provider<HistoryDataSource> historyDataSourceProvider;

  private final Provider<LocationCommonRepository> locationRepositoryProvider;

  private final Provider<GeoLocationRepository> geoLocationRepositoryProvider;

  /**
   * Stores the providers without calling them, so no dependency is built when the factory is
   * created. The argument order matches the field order and the parameters of create() and
   * newInstance().
   */
  public SearchRepository_Factory(Provider<RequestHelper> requestHelperProvider,
      Provider<SearchDataSource> searchDataSourceProvider,
      Provider<LanguageProvider> languageProvider,
      Provider<SelectedLocationDataSource> selectedLocationDataSourceProvider,
      Provider<SearchMapper> searchMapperProvider,
      Provider<SettingsDataSource> settingsDataSourceProvider,
      Provider<LocationMapper> locationMapperProvider,
      Provider<HistoryDataSource> historyDataSourceProvider,
      Provider<LocationCommonRepository> locationRepositoryProvider,
      Provider<GeoLocationRepository> geoLocationRepositoryProvider) {
    this.requestHelperProvider = requestHelperProvider;
    this.searchDataSourceProvider = searchDataSourceProvider;
    this.languageProvider = languageProvider;
    this.selectedLocationDataSourceProvider = selectedLocationDataSourceProvider;
    this.searchMapperProvider = searchMapperProvider;
    this.settingsDataSourceProvider = settingsDataSourceProvider;
    this.locationMapperProvider = locationMapperProvider;
    this.historyDataSourceProvider = historyDataSourceProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.geoLocationRepositoryProvider = geoLocationRepositoryProvider;
  }

  /**
   * Resolves all ten providers in declaration order on every call and returns a new repository. If
   * any provider throws, the providers after it are not called and no repository is made. Whether
   * dependencies are shared between repositories depends on each provider's scope.
   */
  @Override
  public SearchRepository get() {
    return newInstance(requestHelperProvider.get(), searchDataSourceProvider.get(), languageProvider.get(), selectedLocationDataSourceProvider.get(), searchMapperProvider.get(), settingsDataSourceProvider.get(), locationMapperProvider.get(), historyDataSourceProvider.get(), locationRepositoryProvider.get(), geoLocationRepositoryProvider.get());
  }

  /**
   * Static counterpart of the constructor, with the same parameter order.
   */
  public static SearchRepository_Factory create(Provider<RequestHelper> requestHelperProvider,
      Provider<SearchDataSource> searchDataSourceProvider,
      Provider<LanguageProvider> languageProvider,
      Provider<SelectedLocationDataSource> selectedLocationDataSourceProvider,
      Provider<SearchMapper> searchMapperProvider,
      Provider<SettingsDataSource> settingsDataSourceProvider,
      Provider<LocationMapper> locationMapperProvider,
      Provider<HistoryDataSource> historyDataSourceProvider,
      Provider<LocationCommonRepository> locationRepositoryProvider,
      Provider<GeoLocationRepository> geoLocationRepositoryProvider) {
    return new SearchRepository_Factory(requestHelperProvider, searchDataSourceProvider, languageProvider, selectedLocationDataSourceProvider, searchMapperProvider, settingsDataSourceProvider, locationMapperProvider, historyDataSourceProvider, locationRepositoryProvider, geoLocationRepositoryProvider);
  }

  /**
   * Neighbouring parameters have similar roles, such as the two mappers and the two location
   * repositories. A change to the order of the SearchRepository constructor must therefore be
   * mirrored here and in get(), or values could land in the wrong slots without any error.
   */
  public static SearchRepository newInstance(RequestHelper requestHelper,
      SearchDataSource searchDataSource, LanguageProvider languageProvider,
      SelectedLocationDataSource selectedLocationDataSource, SearchMapper searchMapper,
      SettingsDataSource settingsDataSource, LocationMapper locationMapper,
      HistoryDataSource historyDataSource, LocationCommonRepository locationRepository,
      GeoLocationRepository geoLocationRepository) {
    return new SearchRepository(requestHelper, searchDataSource, languageProvider, selectedLocationDataSource, searchMapper, settingsDataSource, locationMapper, historyDataSource, locationRepository, geoLocationRepository);
  }
}
