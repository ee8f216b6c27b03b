/*
 * Declares the hook that injects dependencies into a ForecastFragment.
 */
package no.renrolor.yr.weatherdetail.forecast;

public interface ForecastFragment_GeneratedInjector {
  void injectForecastFragment(ForecastFragment forecastFragment);
}
