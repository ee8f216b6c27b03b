/*
 * Fills the navigationService and mapAppInterface fields of a MapFragment from two providers that
 * are kept for the injector's lifetime. create and the constructor only store the providers.
 * injectMembers asks each provider for a value at call time and writes it through the static
 * setters, which can also be called directly with instances the caller already has.
 */
package no.renrolor.yr.feature.map;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.renrolor.yrcommon.platforminterface.NavigationService;

public final class MapFragment_MembersInjector implements MembersInjector<MapFragment> {
  private final Provider<NavigationService> navigationServiceProvider;

  private final Provider<MapAppInterface> mapAppInterfaceProvider;

  public MapFragment_MembersInjector(Provider<NavigationService> navigationServiceProvider,
      Provider<MapAppInterface> mapAppInterfaceProvider) {
    this.navigationServiceProvider = navigationServiceProvider;
    this.mapAppInterfaceProvider = mapAppInterfaceProvider;
  }

  public static MembersInjector<MapFragment> create(
      Provider<NavigationService> navigationServiceProvider,
      Provider<MapAppInterface> mapAppInterfaceProvider) {
    return new MapFragment_MembersInjector(navigationServiceProvider, mapAppInterfaceProvider);
  }

  @Override
  public void injectMembers(MapFragment instance) {
    // get() runs again on every injection, so whether instances are shared depends on how each
    // provider was bound.
    injectNavigationService(instance, navigationServiceProvider.get());
    injectMapAppInterface(instance, mapAppInterfaceProvider.get());
  }

  public static void injectNavigationService(MapFragment instance,
      NavigationService navigationService) {
    instance.navigationService = navigationService;
  }

  public static void injectMapAppInterface(MapFragment instance, MapAppInterface mapAppInterface) {
    instance.mapAppInterface = mapAppInterface;
  }
}
