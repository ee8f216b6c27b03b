/*
 * Declares the component call that injects a YrWidgetProviderUV.
 */
package no.renrolor.yr.feature.widgets.forecast.uv;

public interface YrWidgetProviderUV_GeneratedInjector {
  void injectYrWidgetProviderUV(YrWidgetProviderUV yrWidgetProviderUV);
}
