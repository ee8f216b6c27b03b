/*
 * Fills the analyticsService field of a VisualizationDetailFragment from a provider. injectMembers
 * asks the provider for a value on each call and routes it through the static setter, which
 * assigns the field directly.
 */
package no.renrolor.yr.weatherdetail.visualization.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.renrolor.analytics.AnalyticsService;

public final class VisualizationDetailFragment_MembersInjector implements MembersInjector<VisualizationDetailFragment> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public VisualizationDetailFragment_MembersInjector(
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<VisualizationDetailFragment> create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new VisualizationDetailFragment_MembersInjector(analyticsServiceProvider);
  }

  @Override
  public void injectMembers(VisualizationDetailFragment instance) {
    injectAnalyticsService(instance, analyticsServiceProvider.get());
  }

  /**
   * The field is written directly, so analyticsService must not be private and must be reachable
   * from this package. A caller can also use this setter alone to set the field without a
   * provider.
   */
  public static void injectAnalyticsService(VisualizationDetailFragment instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }
}
