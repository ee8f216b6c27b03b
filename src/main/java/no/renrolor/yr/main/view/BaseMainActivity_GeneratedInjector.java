/*
 * Contract a Hilt component implements to inject a BaseMainActivity's dependencies.
 */
package no.renrolor.yr.main.view;

public interface BaseMainActivity_GeneratedInjector {
  void injectBaseMainActivity(BaseMainActivity baseMainActivity);
}
