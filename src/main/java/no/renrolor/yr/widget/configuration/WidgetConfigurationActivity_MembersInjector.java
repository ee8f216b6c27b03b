/*
 * Fills the injectable fields of a WidgetConfigurationActivity from two providers: an analytics
 * service and a view-model factory typed to WidgetConfigurationViewModel. create only wraps the
 * constructor. injectMembers takes one value from each provider on every call and sets the fields.
 */
package no.renrolor.yr.widget.configuration;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.renrolor.analytics.AnalyticsService;
import no.renrolor.yr.common.BaseActivity_MembersInjector;
import no.renrolor.yr.common.di.ViewModelFactory;

public final class WidgetConfigurationActivity_MembersInjector implements MembersInjector<WidgetConfigurationActivity> {
  private final Provider<AnalyticsService> analyticsProvider;

  private final Provider<ViewModelFactory<WidgetConfigurationViewModel>> viewModelFactoryProvider;

  public WidgetConfigurationActivity_MembersInjector(
      Provider<AnalyticsService> analyticsProvider,
      Provider<ViewModelFactory<WidgetConfigurationViewModel>> viewModelFactoryProvider) {
    this.analyticsProvider = analyticsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<WidgetConfigurationActivity> create(
      Provider<AnalyticsService> analyticsProvider,
      Provider<ViewModelFactory<WidgetConfigurationViewModel>> viewModelFactoryProvider) {
    return new WidgetConfigurationActivity_MembersInjector(analyticsProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(WidgetConfigurationActivity instance) {
    // The inherited analytics field is set through the base activity's injector, not here, because
    // that field belongs to the base class.
    BaseActivity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Static, so a component can set the field with a factory it built itself, as
   * DaggerWidgetConfigurationComponent does without going through injectMembers.
   */
  public static void injectViewModelFactory(WidgetConfigurationActivity instance,
      ViewModelFactory<WidgetConfigurationViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
