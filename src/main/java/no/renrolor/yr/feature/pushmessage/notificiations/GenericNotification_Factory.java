/*
 * Builds GenericNotification objects for Dagger from a held Context provider and a held
 * PlatformService provider. Each get call draws one value from each provider and passes them to
 * the static newInstance, which calls the constructor.
 */
package no.renrolor.yr.feature.pushmessage.notificiations;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.renrolor.yrcommon.platforminterface.PlatformService;

public final class GenericNotification_Factory implements Factory<GenericNotification> {
  private final Provider<Context> contextProvider;

  private final Provider<PlatformService> platformProvider;

  public GenericNotification_Factory(Provider<Context> contextProvider,
      Provider<PlatformService> platformProvider) {
    this.contextProvider = contextProvider;
    this.platformProvider = platformProvider;
  }

  @Override
  public GenericNotification get() {
    // Which Context arrives, application or otherwise, is decided by the binding behind the
    // provider, not here.
    return newInstance(contextProvider.get(), platformProvider.get());
  }

  public static GenericNotification_Factory create(Provider<Context> contextProvider,
      Provider<PlatformService> platformProvider) {
    return new GenericNotification_Factory(contextProvider, platformProvider);
  }

  /**
   * Lets callers build a notification directly; arguments must follow the constructor order,
   * context first.
   */
  public static GenericNotification newInstance(Context context, PlatformService platform) {
    return new GenericNotification(context, platform);
  }
}
