/*
 * Declares the hook through which an OnBoardingPageFragment receives its injected fields.
 */
package no.renrolor.yr.onboarding.view;

public interface OnBoardingPageFragment_GeneratedInjector {
  void injectOnBoardingPageFragment(OnBoardingPageFragment onBoardingPageFragment);
}
