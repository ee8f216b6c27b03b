/*
 * Contract a Hilt component implements to inject a MainHistoryActivity's dependencies.
 */
package no.renrolor.yr.main.view;

public interface MainHistoryActivity_GeneratedInjector {
  void injectMainHistoryActivity(MainHistoryActivity mainHistoryActivity);
}
