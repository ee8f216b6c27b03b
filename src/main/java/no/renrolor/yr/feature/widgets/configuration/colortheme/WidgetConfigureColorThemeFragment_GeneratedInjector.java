/*
 * Declares the one method a component implements to inject dependencies into a
 * WidgetConfigureColorThemeFragment.
 */
package no.renrolor.yr.feature.widgets.configuration.colortheme;

public interface WidgetConfigureColorThemeFragment_GeneratedInjector {
  void injectWidgetConfigureColorThemeFragment(
      WidgetConfigureColorThemeFragment widgetConfigureColorThemeFragment);
}
