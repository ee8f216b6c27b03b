/*
 * Holds one analytics hit in one of three shapes: a screen view, an event with a value, or an
 * event without one. Which constructor is used fixes the Type, and each constructor builds the log
 * message once at creation. setViewSpecificDimensions stores extra dimensions and appends them to
 * that message. The Google Analytics logger reads the type and getters to pick which hit to send.
 */
package no.renrolor.mobile.commons.logging.event;

import java.util.Map;

public class GaEvent extends Event {

    private String category;
    private String label;
    private String action;
    private long value;
    private final Type type;
    private String screenName;
    private Map<Integer, String> viewSpecificDimensions;
    private String logMessage;

    @Override
    public String getLogMessage() {
        return logMessage;
    }

    /**
     * Decides how the logger dispatches the event; the number comments give each constant's
     * ordinal.
     */
    public enum Type {
        EVENT,            // 0
        EVENT_NO_VALUE,   // 1
        VIEW              // 2
    }

    public GaEvent(String screenName) {
        this.screenName = screenName;
        this.type = Type.VIEW;
        this.logMessage = generateLogMessage(this.getClass().getSimpleName(), this.type, "View: " + screenName);
    }

    /**
     * With a null label the message lists only category and action and omits the value, although
     * label and value are still stored and sent.
     */
    public GaEvent(String category, String action, String label, long value) {
        this.category = category;
        this.action = action;
        this.label = label;
        this.value = value;
        this.type = Type.EVENT;
        if (label == null) {
            this.logMessage = generateLogMessage(GaEvent.class.getSimpleName(), this.type, "Category: "+category,
                    "action: "+action);
        } else {
            this.logMessage = generateLogMessage(GaEvent.class.getSimpleName(), this.type, "Category: "+category,
                    "Action: "+action,
                    "Label: "+label,
                    "Value:"+value);
        }
    }

    /**
     * The value field stays 0 here, and the EVENT_NO_VALUE type keeps it out of the sent hit.
     */
    public GaEvent(String category, String action, String label) {
        this.category = category;
        this.action = action;
        this.label = label;
        this.type = Type.EVENT_NO_VALUE;
        this.logMessage = generateLogMessage(GaEvent.class.getSimpleName(), this.type, "Category: "+category,
                "action: "+action, "label: "+label);
    }

    /**
     * The map must be non-null because toString is called on it, and each call appends another
     * line to the log message.
     */
    public void setViewSpecificDimensions(Map<Integer, String> viewSpecificDimensions) {
        logMessage += "\nView specific dimensions: " + viewSpecificDimensions.toString();
        this.viewSpecificDimensions = viewSpecificDimensions;
    }

    public Map<Integer, String> getViewSpecificDimensions() {
        return viewSpecificDimensions;
    }

    public String getScreenName() {
        return screenName;
    }

    /**
     * Returns the primitive value boxed; it is 0 for view events and for events built without a
     * value.
     */
    public Long getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }

    public String getAction() {
        return action;
    }

    public String getCategory() {
        return category;
    }

    public Type getType() {
        return type;
    }
}
