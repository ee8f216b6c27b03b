/*
 * Declares the one method a component implements to inject dependencies into a
 * WidgetConfigurationActivity.
 */
package no.renrolor.yr.feature.widgets.configuration;

public interface WidgetConfigurationActivity_GeneratedInjector {
  void injectWidgetConfigurationActivity(WidgetConfigurationActivity widgetConfigurationActivity);
}
