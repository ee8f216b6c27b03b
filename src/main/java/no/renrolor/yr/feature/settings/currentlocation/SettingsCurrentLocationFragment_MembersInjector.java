/*
 * Implements Dagger's MembersInjector for SettingsCurrentLocationFragment. It keeps one Provider
 * per dependency, and injectMembers pulls a value from each one and writes it straight into the
 * fragment's navigationService and platformService fields. The static inject methods each do a
 * single field write, so callers that already hold a value can use them without a Provider.
 */
package no.renrolor.yr.feature.settings.currentlocation;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.renrolor.yrcommon.platforminterface.NavigationService;
import no.renrolor.yrcommon.platforminterface.PlatformService;

public final class SettingsCurrentLocationFragment_MembersInjector implements MembersInjector<SettingsCurrentLocationFragment> {
  private final Provider<NavigationService> navigationServiceProvider;

  private final Provider<PlatformService> platformServiceProvider;

  public SettingsCurrentLocationFragment_MembersInjector(
      Provider<NavigationService> navigationServiceProvider,
      Provider<PlatformService> platformServiceProvider) {
    this.navigationServiceProvider = navigationServiceProvider;
    this.platformServiceProvider = platformServiceProvider;
  }

  public static MembersInjector<SettingsCurrentLocationFragment> create(
      Provider<NavigationService> navigationServiceProvider,
      Provider<PlatformService> platformServiceProvider) {
    return new SettingsCurrentLocationFragment_MembersInjector(navigationServiceProvider, platformServiceProvider);
  }

  @Override
  public void injectMembers(SettingsCurrentLocationFragment instance) {
    // Each get() runs at injection time, so the provider's own scoping decides whether this
    // fragment shares an instance or receives a new one.
    injectNavigationService(instance, navigationServiceProvider.get());
    injectPlatformService(instance, platformServiceProvider.get());
  }

  public static void injectNavigationService(SettingsCurrentLocationFragment instance,
      NavigationService navigationService) {
    // The field is assigned directly with no null check, so it must be visible from this package
    // and not private.
    instance.navigationService = navigationService;
  }

  public static void injectPlatformService(SettingsCurrentLocationFragment instance,
      PlatformService platformService) {
    instance.platformService = platformService;
  }
}
