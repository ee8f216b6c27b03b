/*
 * A table of string and integer constants shared by the common libraries: an app identifier, base
 * URLs, the preferences file name, action strings for radio, MP3 and HLS playback, descriptive key
 * strings, and numeric codes for HLS player events and network types. Nothing here is computed,
 * and every member is a public static final literal.
 */
package no.renrolor.mobile.commons.constants;

/**
 * Shared constants for the common libraries
 */
public class CommonsConstants {
    public static final String NRK_NO_IDENTIFIER = "no.renrolor.mobil.app";
    public static final String SCORES_URL = "http://bh.mobiletech.no/tns/img?cpid=YOUR_CPID";
    public static final String HOST = "http://m.media.example";
    public static final String NRK_RADIO_URL = "http://radio.media.example/";
    public static final String NRK_RADIO_STREAM_URL = "http://lyd.media.example/";
    public static final String APP_PREFERENCES = "MyAppPrefs";

    public static final String LAUNCHED_BY = "LAUNCHED_BY";

    public static final String PLAYER_STOP_INTENT = "no.renrolor.mobil.radio.STOP";
    public static final String PLAYER_PLAY_INTENT = "no.renrolor.mobil.radio.PLAY";
    public static final String PLAYER_PAUSE_INTENT = "no.renrolor.mobil.radio.PAUSE";
    public static final String MP3_PLAY_INTENT = "no.renrolor.mobil.player.action.PLAY";
    public static final String MP3_STOP_INTENT = "no.renrolor.mobil.player.action.STOP";
    public static final String MP3_PROGRESS_INTENT = "no.renrolor.mobil.player.ProgressBarReceiver";

    public static final String HLS_PLAY_INTENT = "no.renrolor.mobil.player.action.hls.PLAY";
    public static final String HLS_STOP_INTENT = "no.renrolor.mobil.player.action.hls.STOP";
    /**
     * These three values are descriptive phrases rather than dotted identifiers, so any code that
     * matches on them must use exactly the same text.
     */
    public static final String HLS_ACTIVITY_CLASS = "HLS service intent application main activity class";
    public static final String HLS_MESSENGER = "HLS service intent messenger";
    public static final String HLS_ICON_RESOURCE = "HLS service intent icon resource to use in notification";

    /**
     * Event codes 101 to 104 overlap the network type codes 101 to 105 below, so an int on its own
     * does not tell which set it comes from.
     */
    public static final int HLS_PLAYER_EVENT_STOP = 101;
    public static final int HLS_PLAYER_EVENT_PAUSE = 102;
    public static final int HLS_PLAYER_EVENT_RESUME = 103;
    public static final int HLS_PLAYER_EVENT_PLAY = 104;

    public static final int NETWORK_TYPE_2G = 101;
    public static final int NETWORK_TYPE_3G = 102;
    public static final int NETWORK_TYPE_4G = 103;
    public static final int NETWORK_TYPE_WIFI = 104;
    public static final int NETWORK_TYPE_UNKNOWN = 105;

}
