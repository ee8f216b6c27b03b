/*
 * Declares the single method the component implements to fill a pollen-type configuration
 * fragment's injected fields.
 */
package no.renrolor.yr.feature.widgets.configuration.pollentypepicker;

public interface WidgetConfigurationPollenTypeFragment_GeneratedInjector {
  void injectWidgetConfigurationPollenTypeFragment(
      WidgetConfigurationPollenTypeFragment widgetConfigurationPollenTypeFragment);
}
