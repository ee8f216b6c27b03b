/*
 * Lets the component fill a YrWidgetDynamicProvider's fields; Hilt_YrWidgetDynamicProvider.inject
 * calls it.
 */
package no.renrolor.yr.widget.view.small;

public interface YrWidgetDynamicProvider_GeneratedInjector {
  void injectYrWidgetDynamicProvider(YrWidgetDynamicProvider yrWidgetDynamicProvider);
}
