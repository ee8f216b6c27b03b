/*
 * Small widget provider; it runs WidgetServiceSmall for its updates.
 */
package no.renrolor.yr.widget;

// small widget
public class WidgetProviderSmall extends WidgetProvider {

    @Override
    Class getWidgetServiceClass() {
        return WidgetServiceSmall.class;
    }
}
