/*
 * Builds MapMapper instances for Dagger from a PlatformResources provider: get asks the provider
 * for resources on every call and passes them to newInstance, so each call returns a new
 * MapMapper.
 */
package no.renrolor.yrcommon.repository.map;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.renrolor.yrcommon.platforminterface.PlatformResources;

public final class MapMapper_Factory implements Factory<MapMapper> {
  private final Provider<PlatformResources> resProvider;

  public MapMapper_Factory(Provider<PlatformResources> resProvider) {
    this.resProvider = resProvider;
  }

  @Override
  public MapMapper get() {
    return newInstance(resProvider.get());
  }

  public static MapMapper_Factory create(Provider<PlatformResources> resProvider) {
    return new MapMapper_Factory(resProvider);
  }

  public static MapMapper newInstance(PlatformResources res) {
    return new MapMapper(res);
  }
}
