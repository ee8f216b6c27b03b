/*
 * Small widget provider using the base update behaviour with WidgetServiceSmall and no alarm.
 */
package no.renrolor.yr.view.widget;

public class WidgetProviderSmall extends WidgetProvider {
    @Override
    protected Class getWidgetServiceClass() {
        return WidgetServiceSmall.class;
    }
}
