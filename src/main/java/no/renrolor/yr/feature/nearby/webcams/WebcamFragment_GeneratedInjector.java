/*
 * Declares one method through which a WebcamFragment instance receives its injected dependencies.
 */
package no.renrolor.yr.feature.nearby.webcams;

public interface WebcamFragment_GeneratedInjector {
  void injectWebcamFragment(WebcamFragment webcamFragment);
}
