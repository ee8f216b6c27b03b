/*
 * Declares the hook that injects dependencies into a VisualizationDetailFragment.
 */
package no.renrolor.yr.weatherdetail.visualization.view;

public interface VisualizationDetailFragment_GeneratedInjector {
  void injectVisualizationDetailFragment(VisualizationDetailFragment visualizationDetailFragment);
}
