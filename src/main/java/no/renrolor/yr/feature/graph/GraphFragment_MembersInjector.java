/*
 * Fills a GraphFragment's analytics field from a Dagger provider: create wraps the provider, and
 * injectMembers takes one AnalyticsService from it and passes it to the static setter, which
 * writes the fragment field directly.
 */
package no.renrolor.yr.feature.graph;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.renrolor.analytics.AnalyticsService;

public final class GraphFragment_MembersInjector implements MembersInjector<GraphFragment> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public GraphFragment_MembersInjector(Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<GraphFragment> create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new GraphFragment_MembersInjector(analyticsServiceProvider);
  }

  @Override
  public void injectMembers(GraphFragment instance) {
    injectAnalyticsService(instance, analyticsServiceProvider.get());
  }

  /**
   * Usable on its own with a ready AnalyticsService, skipping the provider.
   */
  public static void injectAnalyticsService(GraphFragment instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }
}
