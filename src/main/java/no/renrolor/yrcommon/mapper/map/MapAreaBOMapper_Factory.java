/*
 * Builds MapAreaBOMapper instances for Dagger from five collaborators: interval, temperature, wind
 * and symbol mappers plus PlatformResources. The constructor only stores the providers. get
 * fetches one value from each provider on every call and passes them to newInstance, so every get
 * returns a new MapAreaBOMapper. create is the static entry point that wraps the providers, and
 * newInstance builds a mapper from ready values.
 */
package no.renrolor.yrcommon.mapper.map;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.renrolor.yrcommon.mapper.IntervalCommonBOMapper;
import no.renrolor.yrcommon.mapper.TemperatureCommonBOMapper;
import no.renrolor.yrcommon.mapper.WindCommonBOMapper;
import no.renrolor.yrcommon.mapper.symbol.SymbolBOMapper;
import no.renrolor.yrcommon.platforminterface.PlatformResources;

public final class MapAreaBOMapper_Factory implements Factory<MapAreaBOMapper> {
  private final Provider<IntervalCommonBOMapper> intervalMapperProvider;

  private final Provider<TemperatureCommonBOMapper> temperatureBOMapperProvider;

  private final Provider<WindCommonBOMapper> windMapperProvider;

  private final Provider<SymbolBOMapper> symbolBOMapperProvider;

  private final Provider<PlatformResources> resProvider;

  public MapAreaBOMapper_Factory(Provider<IntervalCommonBOMapper> intervalMapperProvider,
      Provider<TemperatureCommonBOMapper> temperatureBOMapperProvider,
      Provider<WindCommonBOMapper> windMapperProvider,
      Provider<SymbolBOMapper> symbolBOMapperProvider, Provider<PlatformResources> resProvider) {
    this.intervalMapperProvider = intervalMapperProvider;
    this.temperatureBOMapperProvider = temperatureBOMapperProvider;
    this.windMapperProvider = windMapperProvider;
    this.symbolBOMapperProvider = symbolBOMapperProvider;
    this.resProvider = resProvider;
  }

  @Override
  public MapAreaBOMapper get() {
    // Each provider is queried afresh on every call, so whether two mappers share a collaborator
    // depends on that provider's binding, not on this factory.
    return newInstance(intervalMapperProvider.get(), temperatureBOMapperProvider.get(), windMapperProvider.get(), symbolBOMapperProvider.get(), resProvider.get());
  }

  public static MapAreaBOMapper_Factory create(
      Provider<IntervalCommonBOMapper> intervalMapperProvider,
      Provider<TemperatureCommonBOMapper> temperatureBOMapperProvider,
      Provider<WindCommonBOMapper> windMapperProvider,
      Provider<SymbolBOMapper> symbolBOMapperProvider, Provider<PlatformResources> resProvider) {
    return new MapAreaBOMapper_Factory(intervalMapperProvider, temperatureBOMapperProvider, windMapperProvider, symbolBOMapperProvider, resProvider);
  }

  /**
   * The order is interval, temperature, wind, symbol, resources. Callers outside Dagger can use
   * this to build a mapper with their own collaborators.
   */
  public static MapAreaBOMapper newInstance(IntervalCommonBOMapper intervalMapper,
      TemperatureCommonBOMapper temperatureBOMapper, WindCommonBOMapper windMapper,
      SymbolBOMapper symbolBOMapper, PlatformResources res) {
    return new MapAreaBOMapper(intervalMapper, temperatureBOMapper, windMapper, symbolBOMapper, res);
  }
}
