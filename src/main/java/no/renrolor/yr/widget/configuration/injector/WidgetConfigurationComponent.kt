/*
 * Declares an inject entry point that takes the widget configuration activity.
 */
package no.renrolor.yr.widget.configuration.injector

import no.renrolor.yr.widget.configuration.WidgetConfigurationActivity

interface WidgetConfigurationComponent {
    fun inject(activity: WidgetConfigurationActivity)
}
