/*
 * Makes sure YrWidgetProviderLargeWithClock has its dependencies before the base
 * AbstractAppWidgetProvider handles any broadcast. The component is taken from the Context that
 * receives the broadcast.
 */
package no.renrolor.yr.widget.view.large;

import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import no.renrolor.yr.feature.widgets.AbstractAppWidgetProvider;

public abstract class Hilt_YrWidgetProviderLargeWithClock extends AbstractAppWidgetProvider {
  private volatile boolean injected = false;

  private final Object injectedLock = new Object();

  @Override
  public void onReceive(Context context, Intent intent) {
    // Runs before super.onReceive so the injected fields are already set when the base class
    // handles the intent.
    inject(context);
    super.onReceive(context, intent);
  }

  @Override
  protected void inject(Context context) {
    // The volatile flag is checked once outside the lock and once inside it. Concurrent broadcasts
    // then inject only once, and later calls skip the lock entirely.
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          ((YrWidgetProviderLargeWithClock_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectYrWidgetProviderLargeWithClock((YrWidgetProviderLargeWithClock) UnsafeCasts.unsafeCast(this));
          injected = true;
        }
      }
    }
  }
}
