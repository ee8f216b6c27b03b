/*
 * Declares the hook through which an OnBoardActivity receives its injected fields.
 */
package no.renrolor.yr.onboarding.view;

public interface OnBoardActivity_GeneratedInjector {
  void injectOnBoardActivity(OnBoardActivity onBoardActivity);
}
