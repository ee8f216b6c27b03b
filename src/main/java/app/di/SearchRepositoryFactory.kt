/*
 * Builds a SearchRepository for the Koin container by resolving its eleven collaborators from the
 * given scope and passing each by parameter name, so their order does not matter. The
 * ParametersHolder is not read, and each get throws if the scope has no definition for its type.
 */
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

internal class SearchRepositoryFactory : (Scope, ParametersHolder) -> SearchRepository {
  /**
   * SearchDataSource is the import alias of app.search2.SearchRepository, a different type from
   * the app.main.search.SearchRepository built here; the alias keeps the two same-named types
   * apart.
   */
  override operator fun invoke(scope: Scope,
      it: ParametersHolder): SearchRepository =
      SearchRepository(requestHelper = scope.get<RequestHelper>(),
      searchDataSource = scope.get<SearchDataSource>(), languageProvider =
      scope.get<LanguageProvider>(), selectedLocationDataSource =
      scope.get<SelectedLocationDataSource>(), searchMapper =
      scope.get<SearchResultMapper>(), settingsDataSource =
      scope.get<SettingsDataSource>(), locationMapper =
      scope.get<LocationMapper>(), historyDataSource =
      scope.get<HistoryDataSource>(), locationRepository =
      scope.get<LocationCommonRepository>(), geoLocationRepository
      = scope.get<GeoLocationRepository>(), userDataRepository =
      scope.get<UserDataRepository>())
}
