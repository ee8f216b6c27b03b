/*
 * Declares the hook that injects dependencies into a SearchActivity instance.
 */
package no.renrolor.yr.main.search.view;

public interface SearchActivity_GeneratedInjector {
  void injectSearchActivity(SearchActivity searchActivity);
}
