/*
 * Builds YrApplicationLifecycle instances for Dagger from six providers, one per constructor
 * argument, including an Android Context. The constructor and create only keep the providers. get
 * pulls one value from each and passes them through newInstance to the YrApplicationLifecycle
 * constructor. newInstance also serves callers that already hold the dependencies.
 */
package no.renrolor.yr;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.renrolor.yrcommon.datasource.AppLifecycleDataSource;
import no.renrolor.yrcommon.datasource.settings.SettingsDataSource;
import no.renrolor.yrcommon.platforminterface.PlatformService;
import no.renrolor.yrcommon.repository.AppLifecycleScope;
import no.renrolor.yrcommon.utils.SyncHistoryAndMorningNotification;

public final class YrApplicationLifecycle_Factory implements Factory<YrApplicationLifecycle> {
  /**
   * Each provider field matches one constructor parameter of YrApplicationLifecycle, in the same
   * order as newInstance takes them.
   */
  private final Provider<Context> contextProvider;

  private final Provider<SyncHistoryAndMorningNotification> syncHistoryAndMorningNotificationProvider;

  private final Provider<AppLifecycleDataSource> appLifecycleDataSourceProvider;

  private final Provider<AppLifecycleScope> appLifecycleScopeProvider;

  private final Provider<SettingsDataSource> settingsDataSourceProvider;

  private final Provider<PlatformService> platformServiceProvider;

  public YrApplicationLifecycle_Factory(Provider<Context> contextProvider,
      Provider<SyncHistoryAndMorningNotification> syncHistoryAndMorningNotificationProvider,
      Provider<AppLifecycleDataSource> appLifecycleDataSourceProvider,
      Provider<AppLifecycleScope> appLifecycleScopeProvider,
      Provider<SettingsDataSource> settingsDataSourceProvider,
      Provider<PlatformService> platformServiceProvider) {
    // Only stores the providers, so no dependency, not even the Context, is resolved until get.
    this.contextProvider = contextProvider;
    this.syncHistoryAndMorningNotificationProvider = syncHistoryAndMorningNotificationProvider;
    this.appLifecycleDataSourceProvider = appLifecycleDataSourceProvider;
    this.appLifecycleScopeProvider = appLifecycleScopeProvider;
    this.settingsDataSourceProvider = settingsDataSourceProvider;
    this.platformServiceProvider = platformServiceProvider;
  }

  @Override
  public YrApplicationLifecycle get() {
    // Every call resolves all six providers afresh in parameter order and returns a new
    // YrApplicationLifecycle. If one provider throws, the later ones are not asked and nothing is
    // built.
    return newInstance(contextProvider.get(), syncHistoryAndMorningNotificationProvider.get(), appLifecycleDataSourceProvider.get(), appLifecycleScopeProvider.get(), settingsDataSourceProvider.get(), platformServiceProvider.get());
  }

  public static YrApplicationLifecycle_Factory create(
      Provider<Context> contextProvider,
      Provider<SyncHistoryAndMorningNotification> syncHistoryAndMorningNotificationProvider,
      Provider<AppLifecycleDataSource> appLifecycleDataSourceProvider,
      Provider<AppLifecycleScope> appLifecycleScopeProvider,
      Provider<SettingsDataSource> settingsDataSourceProvider,
      Provider<PlatformService> platformServiceProvider) {
    // Equivalent to the constructor with the same argument order.
    return new YrApplicationLifecycle_Factory(contextProvider, syncHistoryAndMorningNotificationProvider, appLifecycleDataSourceProvider, appLifecycleScopeProvider, settingsDataSourceProvider, platformServiceProvider);
  }

  public static YrApplicationLifecycle newInstance(Context context,
      SyncHistoryAndMorningNotification syncHistoryAndMorningNotification,
      AppLifecycleDataSource appLifecycleDataSource, AppLifecycleScope appLifecycleScope,
      SettingsDataSource settingsDataSource, PlatformService platformService) {
    // No checks are made; values go straight to the YrApplicationLifecycle constructor.
    return new YrApplicationLifecycle(context, syncHistoryAndMorningNotification, appLifecycleDataSource, appLifecycleScope, settingsDataSource, platformService);
  }
}
