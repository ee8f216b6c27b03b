/*
 * Declares the hook the dependency graph calls to inject a ForecastTableFragment.
 */
package no.renrolor.yr.feature.forecasttable;

public interface ForecastTableFragment_GeneratedInjector {
  void injectForecastTableFragment(ForecastTableFragment forecastTableFragment);
}
