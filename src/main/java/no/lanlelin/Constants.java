package no.lanlelin;

/**
 * This class contains constants needed for applications.
 */
public class Constants {
	
	/**
	 * Crash report email ID.
	 */
    public static final String CRASH_REPORT_EMAIL_ID = "crashEmailID";
    
    /**
     * Crash report settings ID.
     */
    public static final String CRASH_REPORT_SETTINGS_ID = "crashSettingsID";
    
    /**
     * Crash report feedback ID.
     */
    public static final String CRASH_REPORT_FEEDBACK_ID = "crashFeedbackID";
    
    /**
     * Apps development account.
     */
    public static final String AMS_APPS_DEV_ACCOUNT = "appsdev";
    
    /**
     * Apps development key.
     */
    public static final String AMS_APPS_DEV_KEY = "YOUR_AMS_APPS_DEV_KEY";
    
    /**
     * Settings preference file.
     */
    public static final String SETTINGS_FILE = "AppsSettings.sp";
    
    /**
     * Name of Platform.
     */
    public static final String PLATFORM_NAME = "Android";

}
