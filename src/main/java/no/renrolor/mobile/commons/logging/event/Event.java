/*
 * Base for analytics events, each exposing a readable log message; generateLogMessage puts class,
 * type and each parameter on separate lines, so GaEvent, VIEW and "View: home" give three lines.
 */
package no.renrolor.mobile.commons.logging.event;

public abstract class Event {

    public abstract String getLogMessage();

    protected static String generateLogMessage(String className, Enum type, String... params) {
        String message = "Class: "+className
                + "\nType: "+type;

        // A caller passing a bare null for the varargs gets only the class and type lines.
        if (params != null) {
            for (String param : params) {
                message += "\n" + param;
            }
        }
        return message;
    }
}
