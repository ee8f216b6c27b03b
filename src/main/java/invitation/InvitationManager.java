/*
 * Runs a chain of asynchronous QSIClient calls that can end in showing an invitation dialog. start
 * fetches the app info, whose success callback stores it in AppPrefs and then fetches the device
 * id, whose success callback stores that and fetches the next check; an error at any step only
 * logs and ends the chain. When the next check returns a payload that is non-empty and due, the
 * payload is parsed, delivery and show events are committed through SpringMobile, the next check
 * is set on the service, and the dialog is posted to the main thread. Two AtomicBoolean flags keep
 * overlapping fetches and set-next-check requests apart.
 */
package invitation;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import de.ixravan.mobile.SpringMobile;
import de.ixravan.mobile.qsi.QSIClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import model.InvitationData;
import support.AppPrefs;
import support.CloudBuilder;
import support.CloudGroup;
import support.PayloadParser;
import dialog.DialogFactory;

import org.json.JSONException;

public class InvitationManager implements InvitationHandler {

    /**
     * Logging tag for every message in this class; the callbacks reach it through getTag.
     */
    private static final String TAG = "le.b";

    private final Context context;
    private final QSIClient qsiClient;
    private final SpringMobile springMobile;

    /**
     * True from the setNextCheck request until its success or error callback; while it is set, a
     * due invitation is dropped without being measured or shown.
     */
    private AtomicBoolean busy;
    /**
     * True while a getNextCheck request is outstanding; it makes fetchNextCheck return early
     * instead of sending a second request.
     */
    private AtomicBoolean fetching;

    public InvitationManager(Context context, QSIClient qsiClient, SpringMobile springMobile) {

        this.context = context;
        this.qsiClient = qsiClient;
        this.springMobile = springMobile;

        busy = new AtomicBoolean(false);
        fetching = new AtomicBoolean(false);

    }

    private boolean canOpenUrl(String url) {

        PackageManager packageManager = context.getPackageManager();
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Flags of 0 apply no extra match filter, so the result lists every activity that can
        // handle a VIEW intent for this URL.
        List list = packageManager.queryIntentActivities(browserIntent, 0);
        // Any matching activity means the URL can be opened; an empty list means no installed app
        // handles the scheme.
        if (list.size() > 0) {
            return true;
        }
        return false;
    }


    /**
     * Builds the deeplink from values stored by the fetch chain plus the invitation's own fields;
     * appIdentifier must already be stored, since it is lower-cased below.
     */
    private String createDeeplinkData(InvitationData data) {

        /** Fetch information from the device store for building a deeplink */
        String appIdentifier = AppPrefs.getString(this.context, "appIdentifier");
        String deviceId = AppPrefs.getString(this.context, "deviceId");
        String libVersion = AppPrefs.getString(this.context, "libVersion");
        String site = AppPrefs.getString(this.context, "site");

        CloudBuilder builder = new CloudBuilder()
                .setLibVersion(libVersion)
                .setAppIdentifier(appIdentifier)
                .setDeviceId(deviceId)
                .setSite(site)
                .setSampleId(data.getSampleId())
                .setDeliveryTime(data.getDeliveryTime())
                .setSurveyId(data.getSurveyId())
                .setDisplayName(data.getDisplayName());

        final String backUrl = appIdentifier.toLowerCase() + "://back";
        if (canOpenUrl(backUrl)) {
            builder.setBackUrl(backUrl);
        }

        return builder.build();

    }

    /**
     * A delta of zero or below means the check is due now; for example 0 or -30 is due, while 120
     * is not.
     */
    private boolean isDue(QSIClient.Nextcheck nextcheck) {
        return nextcheck.getDelta() <= 0;
    }

    private void fetchAppInfo() {

        /** Fetches the appinfo from the QSI service */
        qsiClient.getAppInfo(new QSIClient.Callback<QSIClient.AppInfo>() {

            @Override
            public void success(QSIClient.AppInfo object) {
                CloudGroup.debug(getTag(), "Successfully retrieved app info with identifier: " + object.getAppName() + " - library version: " + object.getLibraryVersion() + " - site: " + object.getSiteName());
                // These keys are read later by createDeeplinkData, measureEvent and the payload
                // handling, so they are stored before the chain moves on.
                AppPrefs.putString(InvitationManager.this.context, "appIdentifier", object.getAppName());
                AppPrefs.putString(InvitationManager.this.context, "libVersion", object.getLibraryVersion());
                AppPrefs.putString(InvitationManager.this.context, "appVersion", object.getAppVersion());
                AppPrefs.putString(InvitationManager.this.context, "site", object.getSiteName());
                AppPrefs.putString(InvitationManager.this.context, "an", object.getProductName());
                /** Trigger the fetching of the device id, because we need this for the next check */
                fetchDeviceId();
            }

            @Override
            public void error(Throwable throwable) {
                CloudGroup.error(getTag(), "An error occured while retrieving application name: " + throwable.getMessage());
            }

        });


    }

    private void fetchDeviceId() {

        /** Fetches the device id from the QSI service */
        qsiClient.getDeviceIdentifier(new QSIClient.Callback<String>() {

            @Override
            public void success(String object) {
                CloudGroup.debug(getTag(), "save device identifier: " + object);
                // Stored before fetchNextCheck runs, because the deeplink and every measured event
                // read deviceId from AppPrefs.
                AppPrefs.putString(InvitationManager.this.context, "deviceId", object);
                /** Trigger directly the fetching of the QSI next check */
                fetchNextCheck();
            }

            @Override
            public void error(Throwable throwable) {
                CloudGroup.error(getTag(), "An error occured while retrieving device id: " + throwable.getMessage());
            }

        });

    }

    /**
     * A call that arrives while fetching is set does nothing. fetching is cleared when the
     * getNextCheck call returns, with success or with an error.
     */
    private void fetchNextCheck() {

        if (fetching.get()) {
            // we are already fetching the next check (prevent multiple async calls)
            return;
        }

        fetching.set(true);

        qsiClient.getNextCheck(new QSIClient.Callback<QSIClient.Nextcheck>() {

            @Override
            public void success(QSIClient.Nextcheck object) {

                // Cleared at once, so a later call can send a new request even while this response
                // is still being handled.
                fetching.set(false);
                // An invitation is processed only if the payload is non-null, non-empty and due;
                // any other response just logs a debug message.
                String payLoad = object.getPayLoad();
                CloudGroup.debug(getTag(), "Response: " + payLoad);

                /** Indicate whether we've received data and need to show the invitation now or not */
                if (payLoad != null && !payLoad.equals("") && isDue(object)) {

                    InvitationData data = null;
                    // A JSONException ends the callback; any other exception is only logged, and
                    // the null check below decides whether to go on.
                    try {
                        /** Actual parsing and assembling of the of our InvitationData model */
                        data = PayloadParser.parse(InvitationManager.this.context, payLoad);
                        // The product name comes from the value that fetchAppInfo stored under the
                        // key an.
                        data.setProductName(AppPrefs.getString(InvitationManager.this.context, "an"));

                    } catch (JSONException e) {
                        CloudGroup.error(getTag(), e.getMessage());
                        return;
                    } catch (Exception ex) {
                        CloudGroup.error(getTag(), ex.getMessage());
                    }

                    if (data != null) {

                        // If an earlier setNextCheck is still outstanding, this invitation is
                        // neither measured nor shown.
                        if (busy.get()) {
                            CloudGroup.debug(getTag(), "SetNextcheck is currently busy");
                            return;
                        }

                        /** Indicates that setting the next check is in progress. */
                        busy.set(true);

                        /** Measure the delivery of the invitation. */
                        measureEvent(EventType.INVITATION, data.getDeliveryTime(), data.getRole(), data.getSampleId(), data.getDisplayName());

                        /** Actual set the nextcheck alarm on the QSI service */
                        qsiClient.setNextCheck(data.getNextCheck(), new QSIClient.Callback<Void>() {

                            @Override
                            public void success(Void object) {
                                /** used to indicate that we already set the next check */
                                busy.set(false);
                                CloudGroup.debug(getTag(), "Success setNextcheck");
                            }

                            @Override
                            public void error(Throwable throwable) {
                                /** used to indicate that we'll try later again */
                                busy.set(false);
                                CloudGroup.error(getTag(), "Failed setNextcheck");
                            }

                        });

                        /** Start assembling the data with the deeplink value */
                        data.setDeeplink(createDeeplinkData(data));

                        /** Measure that the invitation is shown. */
                        measureEvent(EventType.SHOW, data.getDeliveryTime(), data.getRole(), data.getSampleId(), data.getDisplayName());

                        fetching.set(false);

                        // Copied into a final local so the Runnable can capture it; the dialog is
                        // posted without waiting for setNextCheck to finish.
                        final InvitationData finalData = data;

                        // Posting to the main looper makes the dialog get built and shown on the
                        // UI thread, whatever thread this callback runs on.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {

                            @Override
                            public void run() {

                                try {

                                    // This manager is passed as the InvitationHandler argument;
                                    // any failure while building or showing is logged and the
                                    // invitation is dropped.
                                    Dialog dialog = DialogFactory.newInstance(context, InvitationManager.this).createDialog(finalData);

                                    CloudGroup.debug(getTag(), "Showing dialogRunnable...");

                                    dialog.show();

                                } catch (Exception e) {
                                    CloudGroup.error(getTag(), e.getMessage());
                                }

                            }

                        });

                    }
                } else {
                    CloudGroup.debug(getTag(), "User is locked or not in the sample.");
                }

            }

            @Override
            public void error(Throwable throwable) {
                // Clearing the flag on error lets the next fetchNextCheck call send a fresh
                // request.
                CloudGroup.error(getTag(), "An error occurred while connecting to QSI: " + throwable.getMessage());
                fetching.set(false);
            }

        });

    }

    /**
     * Only starts the chain; the results arrive later through callbacks, so this returns before
     * any invitation can be shown.
     */
    @Override
    public void start() {

        /** Actual start of fetching the qsi data. This will assemble all required application information
         *  and provide a handle for showing an invitation if available.
         */
        fetchAppInfo();

    }

    @Override
    public void measureEvent(EventType eventType, String deliveryTime, String role, String sampleId, String displayname) {

        // Only deliveryTime and deviceId are replaced with an empty string when null, so other
        // null values appear as null in the formatted text.
        String deviceId = AppPrefs.getString(this.context, "deviceId");
        String libVersion = AppPrefs.getString(this.context, "libVersion");
        String site = AppPrefs.getString(this.context, "site");
        if (deliveryTime == null) {
            deliveryTime = "";
        }
        if (deviceId == null) {
            deviceId = "";
        }

        // Example: SHOW with a delivery time of 123 gives text starting {Show : 3, ts : 123, id :
        // followed by the device id.
        CloudGroup.info(TAG, "Measure Event: " + eventType.format(deliveryTime, deviceId, libVersion, site, role, sampleId, displayname));

        Map<String, Object> map = new HashMap<>();
        // The same formatted string is committed under the single key cp.
        map.put("cp", eventType.format(deliveryTime, deviceId, libVersion, site, role, sampleId, displayname));
        springMobile.commit(map);

    }

    /**
     * Only AppPrefs is reset; the busy and fetching flags keep their current values.
     */
    @Override
    public void clear() {

        // Reset application preferences
        AppPrefs.clear(this.context);

    }

    /**
     * Static accessor used by the anonymous callbacks; it returns the same TAG that measureEvent
     * uses directly.
     */
    static String getTag() {
        return TAG;
    }
}
