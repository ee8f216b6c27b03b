/*
 * Declares an inject entry point that takes the widget provider.
 */
package no.renrolor.yr.widget.injector

import no.renrolor.yr.widget.view.YrWidgetProvider

interface WidgetComponent {
    fun inject(provider: YrWidgetProvider)
}
