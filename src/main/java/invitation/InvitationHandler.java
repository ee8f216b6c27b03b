package invitation;

/**
 * Invitation handler abstraction that can be used to show embedded invitations.
 */
public interface InvitationHandler {

    /**
     * Actual start method that is fetching the app info, the device identifier and the next check afterwards.
     */
    void start();

    /**
     * Method to measure a resulting event.
     *
     * @param eventType    the type of the event
     * @param deliveryTime the delivery time
     * @param role         defines eventually the role
     * @param sampleId     defines eventually the sample id
     * @param displayname  defines eventually the display name
     */
    void measureEvent(EventType eventType, String deliveryTime, String role, String sampleId, String displayname);

    void clear();

    /**
     * This enum defines all possible event types.
     */
    enum EventType {

        /**
         * Each constant maps to a fixed event name and code in format: INVITATION Deliver/1, SHOW
         * Show/3, DOES_NOT_PARTICIPATE Close/4, PARTICIPATE Participate/5.
         */
        INVITATION,
        SHOW,
        DOES_NOT_PARTICIPATE,
        PARTICIPATE;

        /**
         * Formats the current event type with the given values to a measuring protocol.
         *
         * @return String the measuring protocol
         */
        public String format(String deliveryTime, String deviceId, String libVersion, String site, String role, String sample_id, String displayname) {
            // These starting values match the INVITATION case.
            String event = "Deliver";
            String eventType = "1";

            switch (this) {

                case INVITATION:
                    event = "Deliver";
                    eventType = "1";
                    break;

                case SHOW:
                    event = "Show";
                    eventType = "3";
                    break;

                case DOES_NOT_PARTICIPATE:
                    event = "Close";
                    eventType = "4";
                    break;

                case PARTICIPATE:
                    event = "Participate";
                    eventType = "5";
                    break;

            }

            // Values are joined unquoted, so a null argument appears as the text null. Example:
            // SHOW with ts 100 gives "{Show : 3, ts : 100, id : ..." and so on.
            return "{" + event + " : " + eventType + ", ts : " + deliveryTime + ", id : " + deviceId + ", lib : " + libVersion + ", site : " + site + ", role : " + role + ", sample_id : " + sample_id + ", displayname : " + displayname + "}";
        }

    }

}
