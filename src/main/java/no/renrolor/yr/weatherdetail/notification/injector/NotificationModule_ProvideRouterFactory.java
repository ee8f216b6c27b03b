/*
 * Produces a NotificationRouter for Dagger by calling NotificationModule.provideRouter with a
 * FragmentActivity and a LanguageProvider. The factory stores the module and both providers at
 * construction. Each get() reads the activity provider and then the language provider, and hands
 * both, with the module, to the static provideRouter. The static method can also be called
 * directly with ready values, bypassing the providers.
 */
package no.renrolor.yr.weatherdetail.notification.injector;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.renrolor.yr.weatherdetail.notification.NotificationRouter;
import no.renrolor.yrcommon.oldarchitecthure.util.LanguageProvider;

public final class NotificationModule_ProvideRouterFactory implements Factory<NotificationRouter> {
  private final NotificationModule module;

  private final Provider<FragmentActivity> activityProvider;

  private final Provider<LanguageProvider> languageProvider;

  public NotificationModule_ProvideRouterFactory(NotificationModule module,
      Provider<FragmentActivity> activityProvider, Provider<LanguageProvider> languageProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.languageProvider = languageProvider;
  }

  @Override
  public NotificationRouter get() {
    return provideRouter(module, activityProvider.get(), languageProvider.get());
  }

  public static NotificationModule_ProvideRouterFactory create(NotificationModule module,
      Provider<FragmentActivity> activityProvider, Provider<LanguageProvider> languageProvider) {
    return new NotificationModule_ProvideRouterFactory(module, activityProvider, languageProvider);
  }

  public static NotificationRouter provideRouter(NotificationModule instance,
      FragmentActivity activity, LanguageProvider languageProvider) {
    // A null router from the module makes checkNotNullFromProvides throw a NullPointerException,
    // so null is never returned from get().
    return Preconditions.checkNotNullFromProvides(instance.provideRouter(activity, languageProvider));
  }
}
