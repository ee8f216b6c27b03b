/*
 * Declares the single hook through which a component injects a TenDaysFragment.
 */
package no.renrolor.yr.feature.tendays;

public interface TenDaysFragment_GeneratedInjector {
  void injectTenDaysFragment(TenDaysFragment tenDaysFragment);
}
