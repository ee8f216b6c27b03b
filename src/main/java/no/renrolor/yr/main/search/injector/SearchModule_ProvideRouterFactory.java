/*
 * Dagger factory that gets a SearchRouter by calling provideRouter on a SearchModule instance,
 * passing the Activity from a provider.
 */
package no.renrolor.yr.main.search.injector;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.renrolor.yr.main.search.SearchRouter;

public final class SearchModule_ProvideRouterFactory implements Factory<SearchRouter> {
  /**
   * The module object itself is kept because provideRouter is an instance method on it.
   */
  private final SearchModule module;

  private final Provider<Activity> activityProvider;

  public SearchModule_ProvideRouterFactory(SearchModule module,
      Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public SearchRouter get() {
    return provideRouter(module, activityProvider.get());
  }

  public static SearchModule_ProvideRouterFactory create(SearchModule module,
      Provider<Activity> activityProvider) {
    return new SearchModule_ProvideRouterFactory(module, activityProvider);
  }

  public static SearchRouter provideRouter(SearchModule instance, Activity activity) {
    // A null result is rejected here: checkNotNullFromProvides throws NullPointerException when
    // the module returns null, so get never hands back null.
    return Preconditions.checkNotNullFromProvides(instance.provideRouter(activity));
  }
}
