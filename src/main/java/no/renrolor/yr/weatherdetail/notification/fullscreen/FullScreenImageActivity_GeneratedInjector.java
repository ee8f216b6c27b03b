/*
 * Declares the hook that injects dependencies into a FullScreenImageActivity.
 */
package no.renrolor.yr.weatherdetail.notification.fullscreen;

public interface FullScreenImageActivity_GeneratedInjector {
  void injectFullScreenImageActivity(FullScreenImageActivity fullScreenImageActivity);
}
