/*
 * Builds MainRepository instances for Dagger from three providers: a service-status service, a
 * shortcut service and a language provider. The create method wraps the providers once. Each get
 * call pulls one value from every provider and hands them to newInstance, which runs the
 * constructor, so every get yields a new repository.
 */
package no.renrolor.yr.main;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.renrolor.yr.common.service.shortcut.ShortcutService;
import no.renrolor.yrcommon.oldarchitecthure.service.servicestatus.ServiceStatusService;
import no.renrolor.yrcommon.oldarchitecthure.util.LanguageProvider;

public final class MainRepository_Factory implements Factory<MainRepository> {
  /**
   * A provider is stored here rather than a value, and it is queried only while get builds a
   * repository.
   */
  private final Provider<ServiceStatusService> serviceStatusServiceProvider;

  private final Provider<ShortcutService> shortcutServiceProvider;

  private final Provider<LanguageProvider> languageProvider;

  public MainRepository_Factory(
      Provider<ServiceStatusService> serviceStatusServiceProvider,
      Provider<ShortcutService> shortcutServiceProvider,
      Provider<LanguageProvider> languageProvider) {
    this.serviceStatusServiceProvider = serviceStatusServiceProvider;
    this.shortcutServiceProvider = shortcutServiceProvider;
    this.languageProvider = languageProvider;
  }

  @Override
  public MainRepository get() {
    // Java evaluates arguments left to right, so the providers are queried in constructor order:
    // status service, then shortcut service, then language provider.
    return newInstance(serviceStatusServiceProvider.get(), shortcutServiceProvider.get(), languageProvider.get());
  }

  public static MainRepository_Factory create(
      Provider<ServiceStatusService> serviceStatusServiceProvider,
      Provider<ShortcutService> shortcutServiceProvider,
      Provider<LanguageProvider> languageProvider) {
    return new MainRepository_Factory(serviceStatusServiceProvider, shortcutServiceProvider, languageProvider);
  }

  /**
   * Lets callers that already hold all three dependencies skip the providers.
   */
  public static MainRepository newInstance(ServiceStatusService serviceStatusService,
      ShortcutService shortcutService, LanguageProvider languageProvider) {
    return new MainRepository(serviceStatusService, shortcutService, languageProvider);
  }
}
