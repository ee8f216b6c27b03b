/*
 * Declares the hook that injects dependencies into a SearchFragment instance.
 */
package no.renrolor.yr.main.search.view;

public interface SearchFragment_GeneratedInjector {
  void injectSearchFragment(SearchFragment searchFragment);
}
