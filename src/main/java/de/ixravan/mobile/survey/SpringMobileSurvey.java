/*
 * Adds in-app surveys on top of SpringMobile tracking. The constructor builds a QSI client and a
 * second SpringMobile instance for the "in-app" site, then gives the client app info and starts
 * SurveyManager with the activity, the client and that instance. A background thread gives the
 * client an advert id once the inherited Android id or advertising id lookup is ready. The debug
 * and tracking setters pass their values on to the base class, the second instance, the client and
 * SurveyManager. checkSurvey shows a survey only while tracking is enabled.
 */
package de.ixravan.mobile.survey;

import android.app.Activity;
import android.content.Context;

import de.ixravan.mobile.SpringMobile;
import de.ixravan.mobile.qsi.QSIClient;
import de.ixravan.mobile.qsi.QSIClientImpl;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import survey.SurveyManager;

public class SpringMobileSurvey extends SpringMobile {

	private static final String SITE = "in-app";
	private final QSIClientImpl qsiClient;
	private final SpringMobile springMobile;

	/**
	 * Creates an instance of {@link SpringMobileSurvey}
	 */
	public SpringMobileSurvey(String publisherId, String appName, final Activity activity) {
		super(publisherId, appName, activity.getApplicationContext(), "");
		
		final Context context = activity.getApplicationContext();
		qsiClient = new QSIClientImpl(context, appName, this.userAgentString); 
		
		// QSI needs a valid advert id, so wait in an extra thread
		// for aid and gid before handing one to the client.
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				// Polls at 100 ms intervals for at most 30 rounds, which is about three seconds
				// while the advertising id lookup is still running. If nothing is ready by then,
				// the client never receives an advert id.
				int cnt = 0;
				while(cnt < 30) {
					if (androidId != null && androidId.length() > 0) {
						debug("androidId set=" + androidId);
						qsiClient.setAdvertId(SpringMobile.encrypt(androidId));
						return;
					}
					if (!gidDoneFlag) {
						try {
							TimeUnit.MILLISECONDS.sleep(100);
						}
						catch(InterruptedException e) {
							// An interruption is ignored, and the round still counts toward the
							// 30-round limit.
							;
						}
						cnt++;
					}
					else {
						// The advertising id lookup has finished, so the Android id is used when
						// it is non-empty and the advertising id otherwise, even if that is null.
						String gid = advertisingId;
						String aid = androidId;
						debug("gid = " + gid + ", aid = " + aid);
						if (aid != null && aid.length() > 0) {
							qsiClient.setAdvertId(aid);
						}
						else {
							qsiClient.setAdvertId(gid);
						}
						return;
					}
				}
			}
		});
		t.start();
		
		QSIClient.AppInfo ai = null;
		// This separate instance supplies the library version and is the tracker handed to
		// SurveyManager.
		springMobile = new SpringMobile(SITE, appName, context, "");
		
		// If the version lookup or building the app info throws, the error is only logged, so the
		// client has no app info but surveys still start.
		try {
			appVersion = "" + context.getPackageManager().
					getPackageInfo(context.getPackageName(), 0).versionCode;
			this.appName = appName;
			ai = new QSIClient.AppInfo() {

				@Override
				public String getAppName() {
					// Reads the field at call time, so it sees the value assigned just above.
					return SpringMobileSurvey.this.appName;
				}

				@Override
				public String getAppVersion() {
					return appVersion;
				}

				@Override
				public String getLibraryVersion() {
					return springMobile.getVersion();
				}

				@Override
				public String getSiteName() {
					return publisherId;
				}

				@Override
				public String getProductName() {
					// getApplicationLabel returns a CharSequence, which is cast to String here.
					return (String)context.getPackageManager().getApplicationLabel(context.getApplicationInfo());
				}
				
			};
			qsiClient.setAppInfo(ai);
		} catch (Exception e) {
			debug("setAppInfo failed" + e);
		}
		// And now finally start the qsi surveys.
		SurveyManager.setDebugEnabled(false);
		SurveyManager.init(activity, qsiClient, 
				springMobile);
	}

	/**
	 * Check for surveys.
	 */
	public void checkSurvey() {
		// When tracking is disabled this returns quietly, so no survey is shown.
		if (!isTracking()) {
			return;
		}
		SurveyManager.showSurvey();
	}
	
	/**
	 * Forward to spring mobile.
	 */
	@Override
	public void commit(Map<String, Object> map) {
		super.commit(map);
	}

	/**
	 * Forward argument to spring mobile.
	 */
	@Override
	public void setDebug(boolean debug) {
		super.setDebug(debug);
		// When deactivateDebug is set, the three survey components always get false, while the
		// base instance gets the raw value through super.
		springMobile.setDebug(deactivateDebug ? false : debug);
		qsiClient.setDebug(deactivateDebug ? false : debug);
		SurveyManager.setDebugEnabled(deactivateDebug ? false : debug);
	}

	/**
	 * Forward boolean argument to spring mobile. Stop
	 * the survey manager in case tracking is disabled!
	 */
	@Override
	public void setTracking(boolean isTracking) {
		super.setTracking(isTracking);
		springMobile.setTracking(isTracking);
		qsiClient.setTracking(isTracking);
		// Disabling tracking stops the running survey, but enabling it again does not restart one;
		// checkSurvey must be called for that.
		if (!isTracking) {
			SurveyManager.stopSurvey();
		}
	}

}
