/*
 * Declares the hook the dependency graph calls to inject a GraphFragment.
 */
package no.renrolor.yr.feature.graph;

public interface GraphFragment_GeneratedInjector {
  void injectGraphFragment(GraphFragment graphFragment);
}
