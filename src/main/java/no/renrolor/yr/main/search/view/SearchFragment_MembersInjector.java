/*
 * Sets the router field of an existing SearchFragment from a SearchRouter provider, and
 * injectMembers fetches one router per call.
 */
package no.renrolor.yr.main.search.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.renrolor.yr.main.search.SearchRouter;

public final class SearchFragment_MembersInjector implements MembersInjector<SearchFragment> {
  private final Provider<SearchRouter> routerProvider;

  public SearchFragment_MembersInjector(Provider<SearchRouter> routerProvider) {
    this.routerProvider = routerProvider;
  }

  public static MembersInjector<SearchFragment> create(Provider<SearchRouter> routerProvider) {
    return new SearchFragment_MembersInjector(routerProvider);
  }

  @Override
  public void injectMembers(SearchFragment instance) {
    injectRouter(instance, routerProvider.get());
  }

  /**
   * This is a direct field write, so SearchFragment.router must stay accessible from this package.
   */
  public static void injectRouter(SearchFragment instance, SearchRouter router) {
    instance.router = router;
  }
}
