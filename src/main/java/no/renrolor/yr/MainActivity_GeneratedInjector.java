/*
 * Declares the single call that injects dependencies into a MainActivity.
 */
package no.renrolor.yr;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
