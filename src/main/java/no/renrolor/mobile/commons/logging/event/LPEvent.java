/*
 * Describes one page-view or click event, built only through the two static factories because the
 * constructor is private. Each factory fills just the fields of its kind and leaves the others
 * null, sets the type, and builds the log message once. The LinkPulse logger switches on getType
 * to decide which getters to read.
 */
package no.renrolor.mobile.commons.logging.event;

public class LPEvent extends Event {


    private String logMessage;
    private Type type;
    private String page;
    private String title;
    private String fromPage;
    private String position;
    private String toPage;

    @Override
    public String getLogMessage() {
        return logMessage;
    }

    /**
     * Keeps construction inside the factories, so the type and log message are always set
     * together.
     */
    private LPEvent() {
    }

    /**
     * getFromPage, getPosition and getToPage return null for events made here.
     */
    public static LPEvent pageViewLPEvent(String page, String title) {
        LPEvent lpEvent = new LPEvent();
        lpEvent.setPage(page);
        lpEvent.setTitle(title);
        lpEvent.setType(Type.PAGE_VIEW);
        lpEvent.setLogMessage(generateLogMessage(LPEvent.class.getSimpleName(), Type.PAGE_VIEW, "Page: "+page,
                "Title: "+title));
        return lpEvent;
    }

    /**
     * getPage and getTitle return null for events made here; the log message includes every
     * argument even when it is null.
     */
    public static LPEvent clickLPEvent(String fromPage, String position, String toPage) {
        LPEvent lpEvent = new LPEvent();
        lpEvent.setFromPage(fromPage);
        lpEvent.setPosition(position);
        lpEvent.setToPage(toPage);
        lpEvent.setType(Type.CLICK);
        lpEvent.setLogMessage(generateLogMessage(LPEvent.class.getSimpleName(), Type.CLICK, "FromPage: "+fromPage,
                "Position: "+position,
                "ToPage: "+toPage));
        return lpEvent;
    }

    private void setType(Type type) {
        this.type = type;
    }

    private void setLogMessage(String logMessage) {
        this.logMessage = logMessage;
    }

    private void setPage(String page) {
        this.page = page;
    }

    private void setTitle(String title) {
        this.title = title;
    }

    private void setFromPage(String fromPage) {
        this.fromPage = fromPage;
    }

    private void setPosition(String position) {
        this.position = position;
    }

    private void setToPage(String toPage) {
        this.toPage = toPage;
    }

    public String getPage() {
        return page;
    }

    public String getTitle() {
        return title;
    }

    public String getFromPage() {
        return fromPage;
    }

    public String getPosition() {
        return position;
    }

    public String getToPage() {
        return toPage;
    }

    public Type getType() {
        return type;
    }

    public enum Type {
        CLICK, PAGE_VIEW
    }
}
