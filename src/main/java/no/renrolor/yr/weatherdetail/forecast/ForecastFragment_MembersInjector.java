/*
 * Fills the analyticsService and featureFlag fields of a ForecastFragment from two providers.
 * injectMembers asks each provider for a value on every call and hands it to the matching static
 * setter, analytics first and then the feature flag. The static setters can also be called alone
 * with ready values.
 */
package no.renrolor.yr.weatherdetail.forecast;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.renrolor.analytics.AnalyticsService;
import no.renrolor.yr.library.featureflag.FeatureFlag;

public final class ForecastFragment_MembersInjector implements MembersInjector<ForecastFragment> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  public ForecastFragment_MembersInjector(Provider<AnalyticsService> analyticsServiceProvider,
      Provider<FeatureFlag> featureFlagProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.featureFlagProvider = featureFlagProvider;
  }

  public static MembersInjector<ForecastFragment> create(
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<FeatureFlag> featureFlagProvider) {
    return new ForecastFragment_MembersInjector(analyticsServiceProvider, featureFlagProvider);
  }

  @Override
  public void injectMembers(ForecastFragment instance) {
    injectAnalyticsService(instance, analyticsServiceProvider.get());
    injectFeatureFlag(instance, featureFlagProvider.get());
  }

  public static void injectAnalyticsService(ForecastFragment instance,
      AnalyticsService analyticsService) {
    // Assigns the field directly, so ForecastFragment must keep analyticsService non-final and
    // visible within this package.
    instance.analyticsService = analyticsService;
  }

  public static void injectFeatureFlag(ForecastFragment instance, FeatureFlag featureFlag) {
    instance.featureFlag = featureFlag;
  }
}
