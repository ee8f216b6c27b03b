/*
 * Declares the hook that injects dependencies into an OnUpgradeReceiver.
 */
package no.renrolor.yr.widget.util;

public interface OnUpgradeReceiver_GeneratedInjector {
  void injectOnUpgradeReceiver(OnUpgradeReceiver onUpgradeReceiver);
}
