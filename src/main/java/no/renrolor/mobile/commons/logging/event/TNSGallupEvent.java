/*
 * Carries only a lifecycle type, such as start-up or going to the background, for the
 * app-measurement logger.
 */
package no.renrolor.mobile.commons.logging.event;

public class TNSGallupEvent extends Event {
    public enum Type {
        START_UP,
        CLOSED,
        BACKGROUND,
        FOREGROUND;
    }

    private final Type type;

    @Override
    public String getLogMessage() {
        // Built anew on each call from the class name and type only, because there are no
        // parameters.
        return generateLogMessage(TNSGallupEvent.class.getSimpleName(), type, null);
    }

    public TNSGallupEvent(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }
}
