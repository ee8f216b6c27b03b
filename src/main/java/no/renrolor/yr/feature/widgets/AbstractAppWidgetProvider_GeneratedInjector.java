/*
 * Declares one method that receives an AbstractAppWidgetProvider so its dependencies can be
 * injected.
 */
package no.renrolor.yr.feature.widgets;

public interface AbstractAppWidgetProvider_GeneratedInjector {
  void injectAbstractAppWidgetProvider(AbstractAppWidgetProvider abstractAppWidgetProvider);
}
