/*
 * Injects a widget provider's members from the application's Hilt component when it receives a
 * broadcast, then hands the intent to AppWidgetProvider's own handling.
 */
package no.renrolor.yr.feature.widgets;

import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of AbstractAppWidgetProvider: injects its fields before each broadcast is handled.
 */
public abstract class Hilt_AbstractAppWidgetProvider extends AppWidgetProvider {
  private volatile boolean injected = false;
  private final Object injectedLock = new Object();

  @Override
  public void onReceive(Context context, Intent intent) {
    inject(context);
    super.onReceive(context, intent);
  }

  protected void inject(Context context) {
    if (!injected) {
      synchronized (injectedLock) {
        // Rechecked under the lock so two threads that both pass the volatile check still inject
        // at most once per instance.
        if (!injected) {
          ((AbstractAppWidgetProvider_GeneratedInjector)BroadcastReceiverComponentManager.generatedComponent(context)).injectAbstractAppWidgetProvider(UnsafeCasts.<AbstractAppWidgetProvider>unsafeCast(this));
          injected = true;
        }
      }
    }
  }
}
