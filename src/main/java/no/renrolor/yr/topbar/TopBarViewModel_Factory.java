/*
 * Builds TopBarViewModel objects for Dagger: each get call pulls a TopBarLocationRepository from
 * the stored provider and passes it to the constructor through newInstance.
 */
package no.renrolor.yr.topbar;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.renrolor.yrcommon.repository.topbar.TopBarLocationRepository;

public final class TopBarViewModel_Factory implements Factory<TopBarViewModel> {
  private final Provider<TopBarLocationRepository> topBarLocationRepositoryProvider;

  public TopBarViewModel_Factory(
      Provider<TopBarLocationRepository> topBarLocationRepositoryProvider) {
    this.topBarLocationRepositoryProvider = topBarLocationRepositoryProvider;
  }

  @Override
  public TopBarViewModel get() {
    // The provider is asked on every call, so whether separate ViewModels share one repository
    // depends on that provider's scoping.
    return newInstance(topBarLocationRepositoryProvider.get());
  }

  public static TopBarViewModel_Factory create(
      Provider<TopBarLocationRepository> topBarLocationRepositoryProvider) {
    return new TopBarViewModel_Factory(topBarLocationRepositoryProvider);
  }

  public static TopBarViewModel newInstance(TopBarLocationRepository topBarLocationRepository) {
    return new TopBarViewModel(topBarLocationRepository);
  }
}
