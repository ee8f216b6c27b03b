/*
 * Koin definition function that builds NearbyRepository from twenty-one container objects. These
 * are the aurora, tide, observation and celestial data sources, a mapper for each of those
 * features and for pollen, UV and air quality, the webcam, bathing-spot and forecast repositories,
 * and request, language, settings, selection, refresh and tab state. It is registered with single,
 * so all of them are resolved once, when NearbyRepository is first requested.
 */
package app.di

import app.units.AirQualityMapper
import datasource.forecast.CelestialEventDataSource
import presentation.celestial.CelestialDayMapper
import app.forecast.ForecastCommonRepository
import app.aurora2.AuroraBOMapper
import app.aurora2.ObservationMapper
import app.aurora2.PollenForecastMapper
import app.aurora2.TideForecastMapper
import app.aurora2.UvForecastMapper
import repository.nearby.NearbyRepository
import repository.nearby.NearbyService
import repository.nearby.WebcamRepository
import app.nearby.AuroraDataSource
import app.nearby.ObservationDataSource
import app.nearby.TideDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import datasource.request.RefreshForecastDataSource
import datasource.request.RequestHelper
import app.location2.SelectedLocationDataSource
import app.settings2.SettingsDataSource
import state.TextState
import app.tabs.TabStateHolder
import watertemp.repository.BathingSpotsRepository

internal class NearbyRepositorySingleFactory : (Scope, ParametersHolder) -> NearbyRepository {
  /**
   * Several parameter names differ from their types: languageProvider takes TextState,
   * airPollutionMapper takes AirQualityMapper, celestialEventsSingleDayBOMapper takes
   * CelestialDayMapper and activeTabClickDataSource takes TabStateHolder. WebcamRepository,
   * BathingSpotsRepository and ForecastCommonRepository are singles in repositoryModule, so they
   * are shared with their other users. RequestHelper is a factory, so this repository gets its
   * own.
   */
  override operator fun invoke(scope: Scope,
      it: ParametersHolder): NearbyRepository =
      NearbyRepository(selectedLocationDataSource =
      scope.get<SelectedLocationDataSource>()
      , webcamRepository = scope.get<WebcamRepository>(), requestHelper =
      scope.get<RequestHelper>(), languageProvider =
      scope.get<TextState>(), auroraDataSource =
      scope.get<AuroraDataSource>(), tideDataSource =
      scope.get<TideDataSource>(), nearbyService =
      scope.get<NearbyService>(), auroraBOMapper =
      scope.get<AuroraBOMapper>(), settingsDataSource =
      scope.get<SettingsDataSource>(), pollenMapper =
      scope.get<PollenForecastMapper>(), tideMapper =
      scope.get<TideForecastMapper>(), forecastCommonRepository =
      scope.get<ForecastCommonRepository>(), uvMapper =
      scope.get<UvForecastMapper>(), airPollutionMapper =
      scope.get<AirQualityMapper>(), bathingSpotsRepository =
      scope.get<BathingSpotsRepository>(), celestialEventDataSource =
      scope.get<CelestialEventDataSource>(), celestialEventsSingleDayBOMapper =
      scope.get<CelestialDayMapper>(), observationDataSource =
      scope.get<ObservationDataSource>(), observationsBOMapper =
      scope.get<ObservationMapper>(), refreshForecastDataSource =
      scope.get<RefreshForecastDataSource>(), activeTabClickDataSource =
      scope.get<TabStateHolder>())
}
