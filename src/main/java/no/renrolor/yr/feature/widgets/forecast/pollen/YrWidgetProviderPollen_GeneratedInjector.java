/*
 * Declares the method the component implements to inject a pollen widget provider.
 */
package no.renrolor.yr.feature.widgets.forecast.pollen;

public interface YrWidgetProviderPollen_GeneratedInjector {
  void injectYrWidgetProviderPollen(YrWidgetProviderPollen yrWidgetProviderPollen);
}
