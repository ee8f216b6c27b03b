/*
 * Declares one method through which a MultipleChoiceActivity instance receives its injected
 * dependencies.
 */
package no.renrolor.yr.feature.settings.multiplechoice;

public interface MultipleChoiceActivity_GeneratedInjector {
  void injectMultipleChoiceActivity(MultipleChoiceActivity multipleChoiceActivity);
}
