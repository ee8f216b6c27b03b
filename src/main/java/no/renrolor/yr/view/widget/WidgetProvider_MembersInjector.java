/*
 * Dagger members injector for WidgetProvider. injectMembers runs the AppWidgetProvider injector
 * first, then sets analyticsLogger from its provider, calling get on each injection. create is a
 * static factory wrapping the constructor.
 */
package no.renrolor.yr.view.widget;

import android.appwidget.AppWidgetProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.renrolor.yr.service.log.AnalyticsLogger;

public final class WidgetProvider_MembersInjector implements MembersInjector<WidgetProvider> {
  private final MembersInjector<AppWidgetProvider> supertypeInjector;
  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  public WidgetProvider_MembersInjector(
      MembersInjector<AppWidgetProvider> supertypeInjector,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    // Java assertions run only when enabled, so otherwise a null argument is stored unchecked.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert analyticsLoggerProvider != null;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  @Override
  public void injectMembers(WidgetProvider instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are injected before this class's field.
    supertypeInjector.injectMembers(instance);
    instance.analyticsLogger = analyticsLoggerProvider.get();
  }

  public static MembersInjector<WidgetProvider> create(
      MembersInjector<AppWidgetProvider> supertypeInjector,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
      return new WidgetProvider_MembersInjector(supertypeInjector, analyticsLoggerProvider);
  }
}
