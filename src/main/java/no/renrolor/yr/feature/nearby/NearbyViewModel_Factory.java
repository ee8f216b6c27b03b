/*
 * Builds NearbyViewModel instances for Dagger from two held providers, one for a NearbyRepository
 * and one for an AnalyticsService. Dagger obtains the factory through create, then each get call
 * pulls one value from each provider and hands them to the static newInstance, which only calls
 * the constructor.
 */
package no.renrolor.yr.feature.nearby;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.renrolor.analytics.AnalyticsService;
import no.renrolor.yrcommon.repository.nearby.NearbyRepository;

public final class NearbyViewModel_Factory implements Factory<NearbyViewModel> {
  private final Provider<NearbyRepository> repositoryProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public NearbyViewModel_Factory(Provider<NearbyRepository> repositoryProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public NearbyViewModel get() {
    // Both providers are asked anew on every call, so whether two view models share a repository
    // depends on how that provider is scoped, not on this class.
    return newInstance(repositoryProvider.get(), analyticsServiceProvider.get());
  }

  public static NearbyViewModel_Factory create(Provider<NearbyRepository> repositoryProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new NearbyViewModel_Factory(repositoryProvider, analyticsServiceProvider);
  }

  /**
   * Usable without a factory when the dependencies are already at hand; argument order must follow
   * the NearbyViewModel constructor.
   */
  public static NearbyViewModel newInstance(NearbyRepository repository,
      AnalyticsService analyticsService) {
    return new NearbyViewModel(repository, analyticsService);
  }
}
