/*
 * Builds MapService objects for Dagger. Each get() call makes a new MapService from the provider's
 * current MapApi, then passes it to the members injector, so every caller gets a new object.
 */
package no.renrolor.yr.service;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class MapService_Factory implements Factory<MapService> {
  private final MembersInjector<MapService> membersInjector;
  private final Provider<MapApi> mapApiProvider;

  public MapService_Factory(
      MembersInjector<MapService> membersInjector, Provider<MapApi> mapApiProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert mapApiProvider != null;
    this.mapApiProvider = mapApiProvider;
  }

  @Override
  public MapService get() {
    MapService instance = new MapService(mapApiProvider.get());
    // Member injection runs only after the constructor returns, so injected fields are still unset
    // while the constructor runs.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<MapService> create(
      MembersInjector<MapService> membersInjector, Provider<MapApi> mapApiProvider) {
    return new MapService_Factory(membersInjector, mapApiProvider);
  }
}
