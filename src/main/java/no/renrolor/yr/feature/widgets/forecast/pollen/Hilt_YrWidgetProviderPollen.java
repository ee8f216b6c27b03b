/*
 * Base for the pollen widget provider that fills its dependencies before any broadcast is handled.
 * onReceive first calls inject, which takes the component from the context and passes this object
 * to its injector, then defers to AbstractAppWidgetProvider.onReceive. The volatile flag and the
 * lock keep injection to once per instance.
 */
package no.renrolor.yr.feature.widgets.forecast.pollen;

import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import no.renrolor.yr.feature.widgets.AbstractAppWidgetProvider;

public abstract class Hilt_YrWidgetProviderPollen extends AbstractAppWidgetProvider {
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
    // repeated check inside stops two racing threads from both injecting.
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          YrWidgetProviderPollen_GeneratedInjector injector = (YrWidgetProviderPollen_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context);
          YrWidgetProviderPollen_GeneratedInjector _injector = injector;
          ((YrWidgetProviderPollen_GeneratedInjector) _injector).injectYrWidgetProviderPollen(UnsafeCasts.<YrWidgetProviderPollen>unsafeCast(this));
          injected = true;
        }
      }
    }
  }
}
