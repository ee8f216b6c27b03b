/*
 * Declares one method through which a MultipleChoiceFragment instance receives its injected
 * dependencies.
 */
package no.renrolor.yr.feature.settings.multiplechoice;

public interface MultipleChoiceFragment_GeneratedInjector {
  void injectMultipleChoiceFragment(MultipleChoiceFragment multipleChoiceFragment);
}
