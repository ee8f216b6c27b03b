/*
 * Fills the widgetAndShortcutInterceptor field of a MainActivity from a provider held since
 * construction, under Dagger's MembersInjector contract.
 */
package no.renrolor.yr;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.renrolor.yr.widget.util.WidgetAndShortcutInterceptor;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<WidgetAndShortcutInterceptor> widgetAndShortcutInterceptorProvider;

  public MainActivity_MembersInjector(
      Provider<WidgetAndShortcutInterceptor> widgetAndShortcutInterceptorProvider) {
    this.widgetAndShortcutInterceptorProvider = widgetAndShortcutInterceptorProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<WidgetAndShortcutInterceptor> widgetAndShortcutInterceptorProvider) {
    return new MainActivity_MembersInjector(widgetAndShortcutInterceptorProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // The provider is asked anew on each injection, so whether activities share one interceptor
    // depends on the provider.
    injectWidgetAndShortcutInterceptor(instance, widgetAndShortcutInterceptorProvider.get());
  }

  public static void injectWidgetAndShortcutInterceptor(MainActivity instance,
      WidgetAndShortcutInterceptor widgetAndShortcutInterceptor) {
    // Plain field assignment, usable without a provider; it overwrites any value already set.
    instance.widgetAndShortcutInterceptor = widgetAndShortcutInterceptor;
  }
}
