/*
 * Declares the component method that injects a YrWidgetProviderSmall instance.
 */
package no.renrolor.yr.feature.widgets.forecast.small;

import no.renrolor.yr.widget.view.small.YrWidgetProviderSmall;

public interface YrWidgetProviderSmall_GeneratedInjector {
  void injectYrWidgetProviderSmall(YrWidgetProviderSmall yrWidgetProviderSmall);
}
