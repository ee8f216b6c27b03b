/*
 * Builds OnBoardingViewModel instances for Dagger. The factory keeps a Provider for each of the
 * two constructor dependencies, an onboarding repository and an analytics service. On every get()
 * it asks both providers for a value and passes them to the view model constructor through
 * newInstance.
 */
package no.renrolor.yr.feature_onboarding.compose;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.renrolor.analytics.AnalyticsService;
import no.renrolor.yrcommon.repository.onboarding.OnBoardRepository;

public final class OnBoardingViewModel_Factory implements Factory<OnBoardingViewModel> {
  private final Provider<OnBoardRepository> onBoardRepositoryProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public OnBoardingViewModel_Factory(Provider<OnBoardRepository> onBoardRepositoryProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.onBoardRepositoryProvider = onBoardRepositoryProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  /**
   * Each call builds a new view model. Whether the repository and analytics service are shared
   * between view models depends on how their providers are scoped.
   */
  @Override
  public OnBoardingViewModel get() {
    return newInstance(onBoardRepositoryProvider.get(), analyticsServiceProvider.get());
  }

  public static OnBoardingViewModel_Factory create(
      Provider<OnBoardRepository> onBoardRepositoryProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new OnBoardingViewModel_Factory(onBoardRepositoryProvider, analyticsServiceProvider);
  }

  public static OnBoardingViewModel newInstance(OnBoardRepository onBoardRepository,
      AnalyticsService analyticsService) {
    return new OnBoardingViewModel(onBoardRepository, analyticsService);
  }
}
