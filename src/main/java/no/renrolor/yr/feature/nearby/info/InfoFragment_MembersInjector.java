/*
 * Sets the single navigationService field of an InfoFragment from a stored provider. injectMembers
 * calls get() once per injection and passes the result to the static injectNavigationService,
 * which assigns the field directly and can also be called on its own.
 */
package no.renrolor.yr.feature.nearby.info;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.renrolor.yrcommon.platforminterface.NavigationService;

public final class InfoFragment_MembersInjector implements MembersInjector<InfoFragment> {
  private final Provider<NavigationService> navigationServiceProvider;

  public InfoFragment_MembersInjector(Provider<NavigationService> navigationServiceProvider) {
    this.navigationServiceProvider = navigationServiceProvider;
  }

  public static MembersInjector<InfoFragment> create(
      Provider<NavigationService> navigationServiceProvider) {
    return new InfoFragment_MembersInjector(navigationServiceProvider);
  }

  @Override
  public void injectMembers(InfoFragment instance) {
    injectNavigationService(instance, navigationServiceProvider.get());
  }

  public static void injectNavigationService(InfoFragment instance,
      NavigationService navigationService) {
    instance.navigationService = navigationService;
  }
}
