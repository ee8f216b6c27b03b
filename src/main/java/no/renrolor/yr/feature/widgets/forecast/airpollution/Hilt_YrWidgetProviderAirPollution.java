/*
 * Base for the air-pollution widget provider that fills its dependencies before any broadcast is
 * handled. onReceive first calls inject, which takes the component from the context and passes
 * this object to its injector, then defers to AbstractAppWidgetProvider.onReceive. The volatile
 * flag and the lock keep injection to once per instance.
 */
package no.renrolor.yr.feature.widgets.forecast.airpollution;

import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import no.renrolor.yr.feature.widgets.AbstractAppWidgetProvider;

public abstract class Hilt_YrWidgetProviderAirPollution extends AbstractAppWidgetProvider {
  private volatile boolean injected = false;

  private final Object injectedLock = new Object();

  @Override
  public void onReceive(Context context, Intent intent) {
    inject(context);
    super.onReceive(context, intent);
  }

  @Override
  protected void inject(Context context) {
    // Double-checked locking: the volatile read skips the lock after the first injection, and the
    // second check stops two threads that both saw false from injecting twice.
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          YrWidgetProviderAirPollution_GeneratedInjector injector = (YrWidgetProviderAirPollution_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context);
          YrWidgetProviderAirPollution_GeneratedInjector _injector = injector;
          ((YrWidgetProviderAirPollution_GeneratedInjector) _injector).injectYrWidgetProviderAirPollution(UnsafeCasts.<YrWidgetProviderAirPollution>unsafeCast(this));
          injected = true;
        }
      }
    }
  }
}
