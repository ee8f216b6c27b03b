/*
 * Declares the hook that injects dependencies into a MainFragment.
 */
package no.renrolor.yr.weatherdetail.view;

public interface MainFragment_GeneratedInjector {
  void injectMainFragment(MainFragment mainFragment);
}
