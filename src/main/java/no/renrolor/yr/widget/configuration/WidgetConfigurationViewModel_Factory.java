/*
 * Builds a new WidgetConfigurationViewModel on each get call and passes it a repository pulled
 * from the provider at that moment. Nothing is cached here, so any reuse must come from a wrapper
 * around this factory.
 */
package no.renrolor.yr.widget.configuration;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WidgetConfigurationViewModel_Factory implements Factory<WidgetConfigurationViewModel> {
  private final Provider<WidgetConfigurationRepository> widgetConfigurationRepositoryProvider;

  public WidgetConfigurationViewModel_Factory(
      Provider<WidgetConfigurationRepository> widgetConfigurationRepositoryProvider) {
    this.widgetConfigurationRepositoryProvider = widgetConfigurationRepositoryProvider;
  }

  @Override
  public WidgetConfigurationViewModel get() {
    // The provider is asked again on every call, so each view model receives whatever repository
    // the provider yields at that time.
    return new WidgetConfigurationViewModel(widgetConfigurationRepositoryProvider.get());
  }

  public static WidgetConfigurationViewModel_Factory create(
      Provider<WidgetConfigurationRepository> widgetConfigurationRepositoryProvider) {
    return new WidgetConfigurationViewModel_Factory(widgetConfigurationRepositoryProvider);
  }
}
