/*
 * Creates TenDaysViewModel objects from two dependencies. get() first asks the TenDaysRepository
 * provider, then the AnalyticsService provider, and passes both results to newInstance in that
 * order. Every call to get() produces a new view model. Sharing of the repository or analytics
 * service across view models depends only on the providers given to the constructor.
 */
package no.renrolor.yr.feature.tendays;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.renrolor.analytics.AnalyticsService;
import no.renrolor.yrcommon.repository.tenDays.TenDaysRepository;

public final class TenDaysViewModel_Factory implements Factory<TenDaysViewModel> {
  private final Provider<TenDaysRepository> tenDaysRepositoryProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public TenDaysViewModel_Factory(Provider<TenDaysRepository> tenDaysRepositoryProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.tenDaysRepositoryProvider = tenDaysRepositoryProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public TenDaysViewModel get() {
    // The argument order must match newInstance and the view model constructor: repository first,
    // analytics second.
    return newInstance(tenDaysRepositoryProvider.get(), analyticsServiceProvider.get());
  }

  public static TenDaysViewModel_Factory create(
      Provider<TenDaysRepository> tenDaysRepositoryProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new TenDaysViewModel_Factory(tenDaysRepositoryProvider, analyticsServiceProvider);
  }

  /**
   * Builds the view model directly from instances the caller already holds, bypassing both
   * providers.
   */
  public static TenDaysViewModel newInstance(TenDaysRepository tenDaysRepository,
      AnalyticsService analyticsService) {
    return new TenDaysViewModel(tenDaysRepository, analyticsService);
  }
}
