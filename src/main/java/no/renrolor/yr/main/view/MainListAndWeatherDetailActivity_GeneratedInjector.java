/*
 * Contract a Hilt component implements to inject a MainListAndWeatherDetailActivity's
 * dependencies.
 */
package no.renrolor.yr.main.view;

public interface MainListAndWeatherDetailActivity_GeneratedInjector {
  void injectMainListAndWeatherDetailActivity(
      MainListAndWeatherDetailActivity mainListAndWeatherDetailActivity);
}
