/*
 * Declares the single call that injects dependencies into a YrApplication.
 */
package no.renrolor.yr;

public interface YrApplication_GeneratedInjector {
  void injectYrApplication(YrApplication yrApplication);
}
