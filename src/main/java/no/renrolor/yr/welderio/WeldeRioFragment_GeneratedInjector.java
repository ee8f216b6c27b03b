package no.renrolor.yr.welderio;

/**
 * Implemented by the Hilt component to fill a WeldeRioFragment's injected fields.
 */
public interface WeldeRioFragment_GeneratedInjector {
  void injectWeldeRioFragment(WeldeRioFragment weldeRioFragment);
}
