/*
 * Declares the hook through which a WeatherDetailActivity receives its injected fields.
 */
package no.renrolor.yr.weatherdetail;

public interface WeatherDetailActivity_GeneratedInjector {
  void injectWeatherDetailActivity(WeatherDetailActivity weatherDetailActivity);
}
