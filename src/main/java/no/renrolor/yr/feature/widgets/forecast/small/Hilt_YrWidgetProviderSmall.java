/*
 * Gives the small forecast widget receiver its dependencies before the base provider sees any
 * broadcast. onReceive runs inject first. inject casts the component from the context to
 * YrWidgetProviderSmall_GeneratedInjector and passes this object, cast to YrWidgetProviderSmall,
 * only on the first call.
 */
package no.renrolor.yr.feature.widgets.forecast.small;

import no.renrolor.yr.widget.view.small.YrWidgetProviderSmall;

import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import no.renrolor.yr.feature.widgets.AbstractAppWidgetProvider;

public abstract class Hilt_YrWidgetProviderSmall extends AbstractAppWidgetProvider {
  /**
   * Volatile, so a thread that sees true here can skip the lock and still see the injected fields.
   */
  private volatile boolean injected = false;
  private final Object injectedLock = new Object();

  @Override
  public void onReceive(Context context, Intent intent) {
    inject(context);
    super.onReceive(context, intent);
  }

  @Override
  protected void inject(Context context) {
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          ((YrWidgetProviderSmall_GeneratedInjector)BroadcastReceiverComponentManager.generatedComponent(context)).injectYrWidgetProviderSmall(UnsafeCasts.<YrWidgetProviderSmall>unsafeCast(this));
          injected = true;
        }
      }
    }
  }
}
