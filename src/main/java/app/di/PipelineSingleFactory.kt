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

/**
 * Builds a NearbyRepository from twenty container definitions. Resolution parameters are ignored.
 * If any single definition is missing, get throws and no repository is created.
 */
internal class PipelineSingleFactory : (Scope, ParametersHolder) -> NearbyRepository {
  /**
   * Some argument names differ from their types. ForecastCommonRepository is passed as
   * forecastMapper, RefreshForecastDataSource as networkTrigger, and AuroraBOMapper as
   * auroraMapper. WebcamRepository and BathingSpotsRepository are also resolved, so their
   * dependencies must be satisfiable. Named arguments are evaluated in the order written.
   */
  override operator fun invoke(`$this$single`: Scope,
      it: ParametersHolder): NearbyRepository =
      NearbyRepository(selectedLocationDataSource =
      `$this$single`.get<SelectedLocationDataSource>()
      , webcamRepository = `$this$single`.get<WebcamRepository>(), requestHelper =
      `$this$single`.get<RequestHelper>(), languageProvider =
      `$this$single`.get<TextState>(), auroraDataSource =
      `$this$single`.get<AuroraDataSource>(), tideDataSource =
      `$this$single`.get<TideDataSource>(), nearbyService =
      `$this$single`.get<NearbyService>(), auroraBOMapper =
      `$this$single`.get<AuroraBOMapper>(), settingsDataSource =
      `$this$single`.get<SettingsDataSource>(), pollenMapper =
      `$this$single`.get<PollenForecastMapper>(), tideMapper =
      `$this$single`.get<TideForecastMapper>(), forecastCommonRepository =
      `$this$single`.get<ForecastCommonRepository>(), uvMapper =
      `$this$single`.get<UvForecastMapper>(), airPollutionMapper =
      `$this$single`.get<AirQualityMapper>(), bathingSpotsRepository =
      `$this$single`.get<BathingSpotsRepository>(), celestialEventDataSource =
      `$this$single`.get<CelestialEventDataSource>(), celestialEventsSingleDayBOMapper =
      `$this$single`.get<CelestialDayMapper>(), observationDataSource =
      `$this$single`.get<ObservationDataSource>(), observationsBOMapper =
      `$this$single`.get<ObservationMapper>(), refreshForecastDataSource =
      `$this$single`.get<RefreshForecastDataSource>(), activeTabClickDataSource =
      `$this$single`.get<TabStateHolder>())
}
