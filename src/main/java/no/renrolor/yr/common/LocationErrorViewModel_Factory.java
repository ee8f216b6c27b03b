/*
 * Builds LocationErrorViewModel instances for Dagger by taking a LocationErrorRepository from its
 * provider on each get and handing it to the constructor.
 */
package no.renrolor.yr.common;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.renrolor.yrcommon.repository.location.LocationErrorRepository;

public final class LocationErrorViewModel_Factory implements Factory<LocationErrorViewModel> {
  private final Provider<LocationErrorRepository> locationErrorRepositoryProvider;

  public LocationErrorViewModel_Factory(
      Provider<LocationErrorRepository> locationErrorRepositoryProvider) {
    this.locationErrorRepositoryProvider = locationErrorRepositoryProvider;
  }

  @Override
  public LocationErrorViewModel get() {
    return newInstance(locationErrorRepositoryProvider.get());
  }

  public static LocationErrorViewModel_Factory create(
      Provider<LocationErrorRepository> locationErrorRepositoryProvider) {
    return new LocationErrorViewModel_Factory(locationErrorRepositoryProvider);
  }

  /**
   * This static entry point skips the provider, so callers that already hold a repository can
   * build the view model directly. get delegates here, which keeps construction in one place.
   */
  public static LocationErrorViewModel newInstance(
      LocationErrorRepository locationErrorRepository) {
    return new LocationErrorViewModel(locationErrorRepository);
  }
}
