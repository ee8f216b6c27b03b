/*
 * Declares one method through which a TimePickerFragment instance receives its injected
 * dependencies.
 */
package no.renrolor.yr.feature.settings.timepicker;

public interface TimePickerFragment_GeneratedInjector {
  void injectTimePickerFragment(TimePickerFragment timePickerFragment);
}
