/*
 * Makes sure the widget provider's dependencies are set before any broadcast is handled. onReceive
 * first calls inject, which asks the component obtained from the context to fill this instance's
 * fields, at most once per instance.
 */
package no.renrolor.yr.widget.view.small;

import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import no.renrolor.yr.feature.widgets.AbstractAppWidgetProvider;

public abstract class Hilt_YrWidgetDynamicProvider extends AbstractAppWidgetProvider {
  private volatile boolean injected = false;
  private final Object injectedLock = new Object();

  @Override
  public void onReceive(Context context, Intent intent) {
    inject(context);
    super.onReceive(context, intent);
  }

  @Override
  protected void inject(Context context) {
    // The flag is checked both outside and inside the lock. Later broadcasts skip locking, and two
    // threads can't both run the injection.
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          ((YrWidgetDynamicProvider_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectYrWidgetDynamicProvider(UnsafeCasts.<YrWidgetDynamicProvider>unsafeCast(this));
          injected = true;
        }
      }
    }
  }
}
