/*
 * Builds MapViewModel for Dagger from two providers, one for a MapInteractionRepository and one
 * for a MapAppInterface. create wraps the providers, get resolves both at call time, and
 * newInstance does only the construction.
 */
package no.renrolor.yr.feature.map;

import dagger.internal.Factory;

import javax.inject.Provider;

import map.repository.MapInteractionRepository;

public final class MapViewModel_Factory implements Factory<MapViewModel> {
  private final Provider<MapInteractionRepository> mapRepositoryProvider;

  private final Provider<MapAppInterface> mapAppInterfaceProvider;

  public MapViewModel_Factory(Provider<MapInteractionRepository> mapRepositoryProvider,
      Provider<MapAppInterface> mapAppInterfaceProvider) {
    this.mapRepositoryProvider = mapRepositoryProvider;
    this.mapAppInterfaceProvider = mapAppInterfaceProvider;
  }

  @Override
  public MapViewModel get() {
    // Each call builds a new MapViewModel. Any sharing of the repository or the app interface
    // comes from the providers' scoping, not from this factory.
    return newInstance(mapRepositoryProvider.get(), mapAppInterfaceProvider.get());
  }

  public static MapViewModel_Factory create(
      Provider<MapInteractionRepository> mapRepositoryProvider,
      Provider<MapAppInterface> mapAppInterfaceProvider) {
    return new MapViewModel_Factory(mapRepositoryProvider, mapAppInterfaceProvider);
  }

  public static MapViewModel newInstance(MapInteractionRepository mapRepository,
      MapAppInterface mapAppInterface) {
    // Arguments follow the MapViewModel constructor's parameter order, repository first.
    return new MapViewModel(mapRepository, mapAppInterface);
  }
}
