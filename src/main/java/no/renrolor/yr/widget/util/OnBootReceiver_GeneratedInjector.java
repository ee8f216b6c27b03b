/*
 * Declares the hook that injects dependencies into an OnBootReceiver.
 */
package no.renrolor.yr.widget.util;

public interface OnBootReceiver_GeneratedInjector {
  void injectOnBootReceiver(OnBootReceiver onBootReceiver);
}
