/*
 * Builds WeldeRioViewModel objects for Dagger from a WeldeRioForecastRepository and an
 * AnalyticsService. Each is held as a Provider and resolved only when get runs. create wraps the
 * two providers in a new factory, and newInstance does the construction itself.
 */
package no.renrolor.yr.welderio;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.renrolor.analytics.AnalyticsService;
import no.renrolor.yrcommon.repository.welderio.WeldeRioForecastRepository;

public final class WeldeRioViewModel_Factory implements Factory<WeldeRioViewModel> {
  private final Provider<WeldeRioForecastRepository> repositoryProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public WeldeRioViewModel_Factory(
      Provider<WeldeRioForecastRepository> repositoryProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public WeldeRioViewModel get() {
    // The repository is fetched before the analytics service; if either provider throws, no
    // ViewModel is built.
    return newInstance(repositoryProvider.get(), analyticsServiceProvider.get());
  }

  public static WeldeRioViewModel_Factory create(
      Provider<WeldeRioForecastRepository> repositoryProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    // A new factory is made per call, since it stores the caller-supplied providers.
    return new WeldeRioViewModel_Factory(repositoryProvider, analyticsServiceProvider);
  }

  /**
   * Argument order must match the WeldeRioViewModel constructor.
   */
  public static WeldeRioViewModel newInstance(WeldeRioForecastRepository repository,
      AnalyticsService analyticsService) {
    return new WeldeRioViewModel(repository, analyticsService);
  }
}
