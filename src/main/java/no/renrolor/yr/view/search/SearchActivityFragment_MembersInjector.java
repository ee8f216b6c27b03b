/*
 * Sets the fragment's injected service and logger fields: the base fragment's injector runs first,
 * then each field takes a value from its provider. create is a static factory that passes its
 * three arguments to the constructor unchanged.
 */
package no.renrolor.yr.view.search;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.renrolor.yr.service.SearchResultService;
import no.renrolor.yr.service.log.AnalyticsLogger;
import no.renrolor.yr.view.BaseFragment;

public final class SearchActivityFragment_MembersInjector implements
    MembersInjector<SearchActivityFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<SearchResultService> searchPlacesServiceProvider;
  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  public SearchActivityFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<SearchResultService> searchPlacesServiceProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    // These asserts only run when assertions are enabled; otherwise the arguments are stored
    // unchecked.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert searchPlacesServiceProvider != null;
    this.searchPlacesServiceProvider = searchPlacesServiceProvider;
    assert analyticsLoggerProvider != null;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  @Override
  public void injectMembers(SearchActivityFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are injected before this class's own fields, so the supertype's state is
    // in place first.
    supertypeInjector.injectMembers(instance);
    // get() is called on every injection, so whether instances are shared depends on each
    // provider's scope.
    instance.searchPlacesService = searchPlacesServiceProvider.get();
    instance.analyticsLogger = analyticsLoggerProvider.get();
  }

  public static MembersInjector<SearchActivityFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<SearchResultService> searchPlacesServiceProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    return new SearchActivityFragment_MembersInjector(
        supertypeInjector, searchPlacesServiceProvider, analyticsLoggerProvider);
  }
}
