/*
 * Supplies MapAppInterface instances to Dagger. It pulls one of each of seven dependencies from
 * providers (date, interval, hour, wind and temperature mappers, the settings data source and
 * platform resources) and passes them to the constructor. create wraps the providers in a factory,
 * get resolves them at call time, and newInstance does only the construction, so it also works
 * with ready-made instances. Whether dependency instances are shared is decided by each provider's
 * own scoping, not by this factory.
 */
package no.renrolor.yr.feature.map;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.renrolor.yrcommon.datasource.settings.SettingsDataSource;
import no.renrolor.yrcommon.mapper.DateCommonBOMapper;
import no.renrolor.yrcommon.mapper.HourCommonBOMapper;
import no.renrolor.yrcommon.mapper.IntervalCommonBOMapper;
import no.renrolor.yrcommon.mapper.TemperatureCommonBOMapper;
import no.renrolor.yrcommon.mapper.WindCommonBOMapper;
import no.renrolor.yrcommon.platforminterface.PlatformResources;

public final class MapAppInterface_Factory implements Factory<MapAppInterface> {
  private final Provider<DateCommonBOMapper> dateCommonBOMapperProvider;

  private final Provider<SettingsDataSource> settingsDataSourceProvider;

  private final Provider<IntervalCommonBOMapper> intervalCommonBOMapperProvider;

  private final Provider<HourCommonBOMapper> hourCommonBOMapperProvider;

  private final Provider<PlatformResources> resProvider;

  private final Provider<WindCommonBOMapper> windMapperProvider;

  private final Provider<TemperatureCommonBOMapper> temperatureMapperProvider;

  /**
   * Only stores the providers; nothing is resolved until get is called, so building the factory
   * creates no dependency.
   */
  public MapAppInterface_Factory(Provider<DateCommonBOMapper> dateCommonBOMapperProvider,
      Provider<SettingsDataSource> settingsDataSourceProvider,
      Provider<IntervalCommonBOMapper> intervalCommonBOMapperProvider,
      Provider<HourCommonBOMapper> hourCommonBOMapperProvider,
      Provider<PlatformResources> resProvider, Provider<WindCommonBOMapper> windMapperProvider,
      Provider<TemperatureCommonBOMapper> temperatureMapperProvider) {
    this.dateCommonBOMapperProvider = dateCommonBOMapperProvider;
    this.settingsDataSourceProvider = settingsDataSourceProvider;
    this.intervalCommonBOMapperProvider = intervalCommonBOMapperProvider;
    this.hourCommonBOMapperProvider = hourCommonBOMapperProvider;
    this.resProvider = resProvider;
    this.windMapperProvider = windMapperProvider;
    this.temperatureMapperProvider = temperatureMapperProvider;
  }

  @Override
  public MapAppInterface get() {
    // Resolves every provider on each call and builds a fresh MapAppInterface. Whether the seven
    // dependencies are also fresh depends on how each provider is scoped.
    return newInstance(dateCommonBOMapperProvider.get(), settingsDataSourceProvider.get(), intervalCommonBOMapperProvider.get(), hourCommonBOMapperProvider.get(), resProvider.get(), windMapperProvider.get(), temperatureMapperProvider.get());
  }

  public static MapAppInterface_Factory create(Provider<DateCommonBOMapper> dateCommonBOMapperProvider,
      Provider<SettingsDataSource> settingsDataSourceProvider,
      Provider<IntervalCommonBOMapper> intervalCommonBOMapperProvider,
      Provider<HourCommonBOMapper> hourCommonBOMapperProvider,
      Provider<PlatformResources> resProvider, Provider<WindCommonBOMapper> windMapperProvider,
      Provider<TemperatureCommonBOMapper> temperatureMapperProvider) {
    // Static entry point with the same effect as the constructor.
    return new MapAppInterface_Factory(dateCommonBOMapperProvider, settingsDataSourceProvider, intervalCommonBOMapperProvider, hourCommonBOMapperProvider, resProvider, windMapperProvider, temperatureMapperProvider);
  }

  public static MapAppInterface newInstance(DateCommonBOMapper dateCommonBOMapper,
      SettingsDataSource settingsDataSource, IntervalCommonBOMapper intervalCommonBOMapper,
      HourCommonBOMapper hourCommonBOMapper, PlatformResources res, WindCommonBOMapper windMapper,
      TemperatureCommonBOMapper temperatureMapper) {
    // Arguments map one to one onto the MapAppInterface constructor, so any change to its
    // parameters must be mirrored here and in get.
    return new MapAppInterface(dateCommonBOMapper, settingsDataSource, intervalCommonBOMapper, hourCommonBOMapper, res, windMapper, temperatureMapper);
  }
}
