/*
 * Declares the one method a component implements to inject dependencies into a
 * WidgetConfigurationLocationFragment.
 */
package no.renrolor.yr.feature.widgets.configuration.locationpicker;

public interface WidgetConfigurationLocationFragment_GeneratedInjector {
  void injectWidgetConfigurationLocationFragment(
      WidgetConfigurationLocationFragment widgetConfigurationLocationFragment);
}
