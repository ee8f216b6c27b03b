/*
 * Declares the hook that injects dependencies into a YrWidgetProviderLargeWithClock.
 */
package no.renrolor.yr.widget.view.large;

public interface YrWidgetProviderLargeWithClock_GeneratedInjector {
  void injectYrWidgetProviderLargeWithClock(
      YrWidgetProviderLargeWithClock yrWidgetProviderLargeWithClock);
}
