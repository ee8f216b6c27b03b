/*
 * Declares one method, injectNearbyFragment, that receives a NearbyFragment for injection.
 */
package no.renrolor.yr.feature.nearby;

public interface NearbyFragment_GeneratedInjector {
  void injectNearbyFragment(NearbyFragment nearbyFragment);
}
