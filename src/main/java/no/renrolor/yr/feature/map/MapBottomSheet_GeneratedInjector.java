/*
 * Declares one method, injectMapBottomSheet, that receives a MapBottomSheet for injection.
 */
package no.renrolor.yr.feature.map;

public interface MapBottomSheet_GeneratedInjector {
  void injectMapBottomSheet(MapBottomSheet mapBottomSheet);
}
