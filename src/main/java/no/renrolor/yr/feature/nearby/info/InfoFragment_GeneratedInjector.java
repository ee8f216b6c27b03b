/*
 * Declares one method, injectInfoFragment, that receives an InfoFragment for injection.
 */
package no.renrolor.yr.feature.nearby.info;

public interface InfoFragment_GeneratedInjector {
  void injectInfoFragment(InfoFragment infoFragment);
}
