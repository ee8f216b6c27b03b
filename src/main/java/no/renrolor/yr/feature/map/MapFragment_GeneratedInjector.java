/*
 * Declares one method, injectMapFragment, that receives a MapFragment for injection.
 */
package no.renrolor.yr.feature.map;

public interface MapFragment_GeneratedInjector {
  void injectMapFragment(MapFragment mapFragment);
}
