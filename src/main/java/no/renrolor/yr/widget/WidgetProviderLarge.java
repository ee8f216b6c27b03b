/*
 * Large widget provider; it runs WidgetServiceLarge for its updates.
 */
package no.renrolor.yr.widget;

// large widget
public class WidgetProviderLarge extends WidgetProvider {

    @Override
    Class getWidgetServiceClass() {
        return WidgetServiceLarge.class;
    }
}
