package app.di

import geolocation.GeoLocationRepository
import app.history2.HistoryDataSource
import app.location.repository.LocationCommonRepository
import mapper.LocationMapper
import app.main.search.SearchRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import datasource.request.RequestHelper
import app.search2.SearchRepository as SearchDataSource
import location.mapper.SearchResultMapper
import app.location2.SelectedLocationDataSource
import app.settings2.SettingsDataSource
import app.util3.LanguageProvider
import repository.user.UserDataRepository

/**
 * Builds a SearchRepository from eleven resolved dependencies. Each call makes a new instance, and
 * resolution parameters are ignored.
 */
internal class ViewModelFactory : (Scope, ParametersHolder) -> SearchRepository {
  /**
   * SearchDataSource is passed as searchRepository, and SearchResultMapper is passed as mapper.
   * GeoLocationRepository is resolved here too, so its own dependencies must also be resolvable.
   */
  override operator fun invoke(`$this$factory`: Scope,
      it: ParametersHolder): SearchRepository =
      SearchRepository(requestHelper = `$this$factory`.get<RequestHelper>(),
      searchDataSource = `$this$factory`.get<SearchDataSource>(), languageProvider =
      `$this$factory`.get<LanguageProvider>(), selectedLocationDataSource =
      `$this$factory`.get<SelectedLocationDataSource>(), searchMapper =
      `$this$factory`.get<SearchResultMapper>(), settingsDataSource =
      `$this$factory`.get<SettingsDataSource>(), locationMapper =
      `$this$factory`.get<LocationMapper>(), historyDataSource =
      `$this$factory`.get<HistoryDataSource>(), locationRepository =
      `$this$factory`.get<LocationCommonRepository>(), geoLocationRepository
      = `$this$factory`.get<GeoLocationRepository>(), userDataRepository =
      `$this$factory`.get<UserDataRepository>())
}
