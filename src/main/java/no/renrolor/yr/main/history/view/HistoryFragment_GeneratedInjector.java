/*
 * Declares the hook that injects dependencies into a HistoryFragment instance.
 */
package no.renrolor.yr.main.history.view;

public interface HistoryFragment_GeneratedInjector {
  void injectHistoryFragment(HistoryFragment historyFragment);
}
