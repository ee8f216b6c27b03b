/*
 * Collects app-usage events and adds hashed device, Android and advertising identifiers plus app
 * and OS details to each one. It reports them as HTTPS GET requests to a host built from the site
 * and a measurement domain. commit hands an event to send, which either queues it in a persistent
 * ring buffer when offline mode is on or starts a RequestTask that builds the URL with
 * createRequest and calls sendRequestSynchron. A daemon timer and every activity stop drain the
 * buffer through doSend. initSensor must run first: it fills the identifier fields, starts the
 * advertising-id thread that sets gidDoneFlag, applies getConfig before the timer reads sendDelay,
 * and creates the cookie store and buffer that later calls share.
 */
package de.ixravan.mobile;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import de.ixravan.util.android.AIDSender;
import de.ixravan.util.android.BufferObject;
import de.ixravan.util.android.PersistentCookieStore;
import de.ixravan.util.android.PersistentRingBuffer;
import de.ixravan.util.android.StandardComparator;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Observer;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * De.spring.mobile.SpringMobile.java
 *
 * <p>
 * Class for mobile per/app tracking
 * </p>
 *
 */
public class SpringMobile {

    /**
     * Values for the "ac" key; commit treats an "ac" equal to APP_BACKGROUND as a special case.
     */
    public static final String APP_STARTED = "spring.STARTED";
    public static final String APP_CLOSED = "spring.CLOSED";
    public static final String APP_FOREGROUND = "spring.FOREGROUND";
    public static final String APP_BACKGROUND = "spring.BACKGROUND";
    public static final String EMPTY = "";

    /**
     * Content provider authority handed to AIDSender together with the hashed Android ID during
     * initSensor.
     */
    private static final String CONTENT_PROVIDER_URI = "tns.no.droid.AIDProvider";

    /**
     * Short query keys that generateEventObject and getEncryptedIdentifiers write into each event
     * map; sf serializes them as key=value pairs.
     */
    public static final String VAR_ACTION = "ac";
    private static final String VAR_APPLICATION = "app";
    private static final String VAR_ANDROID_ID = "aid";
    private static final String VAR_GOOGLE_ID = "gid";
    private static final String VAR_DEVICE_ID = "did";
    private static final String VAR_APPLICATIONNAME = "an";
    private static final String VAR_APPLICATIONVERSION = "av";
    private static final String VAR_SYSTEMNAME = "os";
    private static final String VAR_SYSTEMVERSION = "osv";


    public static final String VAR_VERSION = "v";
    private static final String VERSION = "A 1.9.1";

    /**
     * Set once by initSensor and never changed afterwards; site becomes the first label of the
     * request host in createRequest.
     */
    private String site;
    private String application;
    private String deviceId;

    /**
     * Fallback measurement domain; getDomain copies it into updatedDomain on its first call unless
     * setMarket has already filled updatedDomain.
     */
    private String domain = "measure-no.example";
    private Context ctx;
    private PersistentCookieStore cookieStore = null;
    /**
     * Connect timeout in milliseconds; setTimeout and getTimeout convert to and from seconds.
     */
    private int connectionTimeout = 10000;
    /**
     * Written by the background thread started in initSensor; volatile so the timer and AsyncTask
     * threads see the value once it is set.
     */
    protected volatile String advertisingId = null;

    private boolean tracking = true;
    private boolean debug = false;
    private boolean offlineMode = false;
    /**
     * Becomes true when the advertising-id lookup finishes, whether or not it succeeded; senders
     * poll it for up to about 300 ms before building a request.
     */
    protected volatile boolean gidDoneFlag = false;
    /**
     * True when the app has an installer package; setDebug then refuses to turn debug on.
     */
    protected boolean deactivateDebug = false;

    /**
     * Queue of offline events, shared by send, doSend and the lifecycle flush; every access
     * synchronizes on this object, and it stays null if construction failed.
     */
    private PersistentRingBuffer ringBuffer = null;
    /**
     * bufferSize is the ring buffer capacity, sendDelay is the timer period in ms, and sendcount
     * is the maximum number of buffered events sent per doSend call.
     */
    private int bufferSize = 500;
    private int sendDelay = 10000;
    private int sendcount = 20;
    private boolean httpsprefix = true;
    private KMAObservableTagging obs = null;

    /**
     * Per-domain switches read by configure; each one decides whether generateEventObject adds the
     * matching an/av/os/osv field.
     */
    boolean useAppVersion = true;
    boolean userSystemName = true;
    boolean useSystemVersion = true;
    boolean useAppName = true;
    protected String androidId;
    protected String appVersion = "";
    protected String appName = "";
    protected String userAgentString = "";

    /**
     * Compared case-insensitively with its own name by isDomainChangeAllowed; that check gates the
     * four-argument constructor and the WebView user-agent lookup.
     */
    private static String DOMAIN_CHANGE_ALLOWED = "";

    /**
     * Country code to domain table filled by setMarket; updatedDomain is the domain that getDomain
     * actually returns.
     */
    private HashMap<String, String> configurableDomains = new HashMap<>();
    private String updatedDomain = "";

    /**
     * Constructor for initialize SPRING-SDK
     *
     * @param site        (String) - this parameter handle identifier of client group data - necessary by initialize this SDK. This name SHOULD be agree before.
     * @param application (String) - this parameter transport information about using application - necessary by initialize this SDK.
     * @param context     (Context) - this parameter transport context of running application. (String) - this parameter transport application context.
     *                    <p>
     *                    Sample Code:<br />
     *                    SpringMobile sm = new SpringMobile("client-id", "application-name", MainActivity.this);
     *                    </p>
     */
    public SpringMobile(String site, String application, Context context, String domain) {
        // The custom-domain constructor only proceeds when isDomainChangeAllowed passes and the
        // domain is non-empty; otherwise it throws before any initialization.
        if(!isDomainChangeAllowed()) {
            throw new RuntimeException("Domain change is not allowed!");
        } else    if(domain == null || domain.isEmpty()){
            throw new RuntimeException("Domain change is allowed, but given domain is null or empty");
        }
        else {
            Log.i("SpringMobile", "setting domain from " + getDomain() + " to " + domain);
            this.domain = domain;
            initSensor(site, application, context, "");
        }
    }
    public SpringMobile(String site, String application, Context context) {
        initSensor(site, application, context, "");
    }

    /**
     * Sends at most sendcount buffered events, one request each, in ring buffer order. The head is
     * only peeked and is popped after a successful send, so a failure or exception leaves it
     * queued for the next run. With sendcount 20 and 25 queued events, one call sends 20 and the
     * next sends 5. The lock is held during the network call, so send() blocks on push until the
     * request finishes.
     */
    private void doSend() {
        if (ringBuffer == null) {
            return;
        }
        for (int i = 0; i < sendcount; i++) {
            BufferObject bob;
            synchronized (ringBuffer) {
                try {
                    bob = (BufferObject) ringBuffer.peek();
                } catch (NoSuchElementException e) {
                    // An empty buffer ends the loop early.
                    return;
                }

                Object event = generateEventObject((Map<String, Object>) bob.getObject());
                // Buffered payload shape is {{createTime, {[], map}}}. With createTime 1234 and
                // map {ac=x}, sf produces ",,1234+,,;+,ac=x;;;;".
                Object[] datas = {new Object[]{bob.getCreateTime(), event}};
                String request = createRequest(datas);
                boolean flag;
                try {
                    flag = sendRequestSynchron(request);
                } catch (Exception e) {
                    flag = false;
                    error("error sending request", e);
                }

                if (flag) {
                    ringBuffer.pop(bob);
                } else {
                    // Stops at the first failure so the remaining events keep their order.
                    return;
                }
            }
        }
    }

    /**
     * Percent-encodes a value with URLEncoder in UTF-8, then rewrites the form-style '+' (space)
     * as %20 and '*' as %2A. This keeps '+', ',', ';' and '=' free for sf to use as delimiters.
     * Example: "a b*" becomes "a+b*" and then "a%20b%2A".
     */
    private String encode(String s) {
        StringBuffer sb = new StringBuffer();
        try {
            String s2 = URLEncoder.encode(s, "UTF-8");

            for (int iCh = 0; iCh < s2.length(); iCh++) {
                final char ch = s2.charAt(iCh);

                switch (ch) {
                    case '+':
                        sb.append("%20");
                        break;
                    case '*':
                        sb.append("%2A");
                        break;
                    case ';':
                        sb.append("%3B");
                        break;
                    case ',':
                        sb.append("%2C");
                        break;
                    case '~':
                        sb.append("%7E");
                        break;
                    case '=':
                        sb.append("%3D");
                        break;

                    default:
                        sb.append(ch);
                }
            }

        } catch (UnsupportedEncodingException e) {
            // On failure the method returns whatever was appended, which is an empty string.
            Log.e("SPRING", "error while encode", e);
        }
        return sb.toString();
    }

    /**
     * Hashes the value with MD5 using the platform default charset and keeps the first 16 hex
     * characters, which is the first 8 of the 16 digest bytes. Any failure is rethrown unchecked.
     */
    protected static String encrypt(String value) {
        try {
            //In MD5, the final byte array is always of fixed length of 16 bytes.
            MessageDigest digester = MessageDigest.getInstance("MD5");
            byte[] bytes = digester.digest(value.getBytes());
            return toHex(bytes).substring(0, 16);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Ignores its argument and always returns the configured site.
     */
    private String findSite(Object o) {
        return site;
    }

    /**
     * Adds application, identifiers, debug flag, SDK version and the enabled app and OS fields to
     * the given map in place. It returns {empty array, map}, the inner shape that createRequest
     * serializes. commit passes a copy, so caller maps are not changed.
     */
    private Object generateEventObject(Map<String, Object> event) {
        event.put(VAR_APPLICATION, getApplication());

        String ident = getIdent();
        if (ident != null) {
            event.put(VAR_DEVICE_ID, ident);
        } else if (ctx.checkCallingOrSelfPermission(android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            String deviceId = tm.getDeviceId();
            if (deviceId != null) {
                this.deviceId = deviceId;
                event.put(VAR_DEVICE_ID, getIdent());
            }
        }

        String identAndroid = getIdentAndroid();
        if (identAndroid != null) {
            event.put(VAR_ANDROID_ID, identAndroid);
        }

        String identGoogle = getIdentGoogle();
        if (identGoogle != null) {
            event.put(VAR_GOOGLE_ID, identGoogle);
        }

        if (debug) {
            event.put("isDebug", "1");
        }

        event.put(VAR_VERSION, getVersion());
        if (useAppName) {
            event.put(VAR_APPLICATIONNAME, appName);
        }
        if (useAppVersion) {
            event.put(VAR_APPLICATIONVERSION, appVersion);
        }
        if (userSystemName) {
            event.put(VAR_SYSTEMNAME, "Android");
        }
        if (useSystemVersion) {
            event.put(VAR_SYSTEMVERSION, android.os.Build.VERSION.RELEASE);
        }

        // The empty array serializes as ",;" ahead of the map in the request string.
        return new Object[]{new Object[0], event};
    }

    private String getAdvertisingId() {
        return advertisingId;
    }

    private String getAndroidId() {
        return androidId;
    }

    private String getApplication() {
        return application;
    }

    /**
     * The getBoolean/getInt/getLong helpers return the default for a missing key, a wrong type or
     * any other JSON error, so configure never fails on a single bad value.
     */
    private boolean getBoolean(JSONObject json, String key, boolean defaultValue) {
        try {
            return json.getBoolean(key);
        } catch (Exception ex) {
            return defaultValue;
        }
    }

    private String getDeviceId() {
        return deviceId;
    }

    /**
     * Caches domain into updatedDomain on the first call made while updatedDomain is still empty;
     * every later call returns that cached value.
     */
    private String getDomain() {
        if(updatedDomain.equals("")) {
            updatedDomain = domain;
        }
        return updatedDomain;
    }

    /**
     * Looks up the Play Services advertising ID by reflection, so the SDK still works without that
     * library. A missing class or any invocation error is logged and yields null. Called from the
     * worker thread started in initSensor.
     */
    private String getGoogleAdvertisingId(Context context) {
        try {
            Class adsClass = Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient");

            Method getAdvertisingIdInfoM = adsClass.getMethod("getAdvertisingIdInfo", Context.class);
            Object adInfo = getAdvertisingIdInfoM.invoke(null, context);
            Method isLimitAdTrackingEnabledM = adInfo.getClass().getMethod("isLimitAdTrackingEnabled");
            isLimitAdTrackingEnabledM.invoke(adInfo);
            Method getIdM = adInfo.getClass().getMethod("getId");
            return (String) getIdM.invoke(adInfo);

        } catch (Exception e) {
            Log.e("error", e.toString());
        }

        return null;
    }

    /**
     * Returns the hashed device ID, or null when the stored ID is null, empty or the fixed
     * all-zero string; initSensor stores an empty string when no ID is available.
     */
    private final String getIdent() {
        String ident = getDeviceId();
        if (ident != null && !ident.equals("") && !ident.equals("000000000000000")) {
            return encrypt(ident);
        } else {
            return null;
        }
    }

    private final String getIdentAndroid() {
        String ident = getAndroidId();
        if (ident != null && !ident.equals("") && !ident.equals("000000000000000")) {
            return encrypt(ident);
        } else {
            return null;
        }
    }

    private int getInt(JSONObject json, String key, int defaultValue) {
        try {
            return json.getInt(key);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    private long getLong(JSONObject json, String key, long defaultValue) {
        try {
            return json.getLong(key);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Validates site and application, then gathers identifiers, reads package details, sets up the
     * user agent, cookie store and ring buffer, and applies configuration. The lifecycle hook and
     * timer are started last. A non-empty market is applied first, so that later getDomain calls
     * return the market domain.
     */
    private void initSensor(String site, String application, Context context, String market) {

        if (!market.equals("")) setMarket(market);
        if (site == null || site.length() == 0)
            throw new IllegalArgumentException("site is null or empty");
        if (application == null || application.length() == 0)
            throw new IllegalArgumentException("application is null or empty");

        this.site = site;
        this.ctx = context;

        this.application = application;

        if (context != null) {
            obs = new KMAObservableTagging();

            // The advertising-ID lookup runs off the calling thread; gidDoneFlag is set even when
            // the lookup returns null, which ends the senders' waiting.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    advertisingId = getGoogleAdvertisingId(context);
                    if (debug) Log.i("SPRING", "spring (" + VERSION + ")> " + "googleAdvertisingId: " + advertisingId);
                    gidDoneFlag = true;
                }
            }).start();
            if (context.checkPermission(android.Manifest.permission.READ_PHONE_STATE, android.os.Process.myPid(), android.os.Process.myUid()) == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                String deviceId = tm.getDeviceId();
                if (deviceId != null) {
                    this.deviceId = deviceId;
                }
            }
            // Replaces a missing device ID with an empty string, which getIdent reports as null.
            if (deviceId == null) deviceId = EMPTY;

            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (androidId == null) {
                androidId = EMPTY;
            } else {
                // Only a non-null Android ID is hashed and passed to the provider; a missing one
                // becomes an empty string.
                AIDSender.sendAidToVirtualMeterApp(context, getIdentAndroid(), CONTENT_PROVIDER_URI);
            }

            try {
                PackageManager pm = context.getPackageManager();
                PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
                // versionCode is stored as a decimal string, e.g. 42 becomes "42". A lookup
                // failure leaves both fields at "".
                appVersion = "" + pi.versionCode;
                appName = (String) pm.getApplicationLabel(context.getApplicationInfo());
            } catch (Exception e) {
            }
        }

        try {
            PackageManager packageManager = context.getPackageManager();
            String sourceStr = packageManager.getInstallerPackageName(context.getPackageName());
            boolean installerMissing = TextUtils.isEmpty(sourceStr);
            // An app with a recorded installer package gets debug forced off and later setDebug
            // calls ignored; with no installer, debug stays switchable.
            deactivateDebug = !installerMissing;
            if (deactivateDebug) {
                debug = false;
            }
        } catch (Throwable t) {
        }

        if (!isDomainChangeAllowed()) {
            try {
                // The user agent is read from a temporary WebView, which is then destroyed; on
                // failure the header is left unset.
                WebView wv = new WebView(context);
                userAgentString = wv.getSettings().getUserAgentString();
                wv.destroy();
                if (debug) {
                    Log.i("SPRING", "UseragentString:" + userAgentString);
                }

            } catch (Exception e) {
                if (debug) {
                    error("Cannot retrieve useragentstring:", e);
                }
            }
        }

        try {
            // Cookies are persisted in a domain-specific directory and in the shared ".spring"
            // directory, keyed by site.
            cookieStore = new PersistentCookieStore(context.getDir("." + getDomain() + ".spring", Context.MODE_PRIVATE), context.getDir(".spring", Context.MODE_PRIVATE), site);
        } catch (Throwable t) {
            error(t.getMessage(), new Exception(t));
        }

        try {
            // A failure here leaves ringBuffer null; send then falls back to online sending and
            // doSend does nothing.
            ringBuffer = new PersistentRingBuffer(bufferSize, context.getDir(".spring", Context.MODE_PRIVATE), new StandardComparator());
        } catch (Throwable t) {
            error(t.getMessage(), new Exception(t));
        }

        // Configuration must be applied before initTimers so that a configured offlineSendDelay
        // becomes the timer period.
        configure(getConfig());

        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Each activity stop flushes up to sendcount buffered events on an AsyncTask
                // thread.
                new RingBufferSendTask().execute();
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }

            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {

            }
        });
        initTimers();
    }

    /**
     * Daemon timer that runs immediately and then every sendDelay ms, 10000 by default, so it
     * never keeps the process alive. Each tick waits up to 30 × 10 ms for the advertising ID, so
     * early events can include gid, and then drains the buffer.
     */
    private void initTimers() {
        Timer sendTimer = new Timer("Spring-Timer", true);
        sendTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {

                if (!gidDoneFlag) {
                    for (int i = 0; i < 30 && !gidDoneFlag; i++) {
                        try {
                            Thread.sleep(10);
                        } catch (Exception e) {
                            error("asynchron wait: " + e.getMessage(), e);
                        }
                    }
                }
                doSend();
            }
        }, 0, sendDelay);
    }

    private boolean isDomainChangeAllowed() {
        return DOMAIN_CHANGE_ALLOWED.equalsIgnoreCase("DOMAIN_CHANGE_ALLOWED");
    }

    /**
     * Serializes any supported value into the request path form built by the two-argument sf.
     */
    private String sf(Object o) {
        StringBuffer sb = new StringBuffer();
        sf(o, sb);
        return sb.toString();
    }

    /**
     * Writes each byte as two lowercase hex digits; masking before the shift keeps negative bytes
     * correct, e.g. -1 (0xFF) becomes "ff".
     */
    protected static String toHex(byte[] buf) {
        StringBuilder strbuf = new StringBuilder(buf.length * 2);
        for (int i = 0; i < buf.length; ++i) {
            strbuf.append(Character.forDigit((buf[i] & 0xf0) >> 4, 16));
            strbuf.append(Character.forDigit(buf[i] & 0x0f, 16));
        }
        return strbuf.toString();
    }

    /**
     * commit information of event
     *
     * @param event Scope Vars for this events
     */
    public void commit(Map<String, Object> event) {
        if (!tracking) {
            return;
        }

        // Copies the map so that the fields generateEventObject adds do not end up in the caller's
        // map.
        HashMap<String, Object> scopeVars = new HashMap<String, Object>(event);

        // background events are sent directly, all others go through send()
        if (scopeVars.containsKey(VAR_ACTION) ? !((String) scopeVars.get(VAR_ACTION)).matches(APP_BACKGROUND) : true) {
            try {
                this.send(scopeVars);
            } catch (Exception e) {
                if (debug) {
                    Log.e("SPRING", "spring (" + VERSION + ")> " + e.getMessage(), e);
                }
            }
        } else {
            try {
                sendRequestAsynchron(scopeVars);
            } catch (Exception e) {
                if (debug) {
                    Log.e("SPRING", "spring (" + VERSION + ")> " + e.getMessage(), e);
                }
            }
        }
    }

    /**
     * Reads the section keyed by the current domain. The offline settings keep their current
     * values when a key is absent, while the four field switches and httpsPrefix fall back to
     * true. For a domain without a section, such as the default one with the shown getConfig,
     * nothing changes.
     */
    protected void configure(JSONObject jsonConfig) {
        try {
            JSONObject jsonConfigDomain = null;

            if (jsonConfig.has(getDomain())) {
                jsonConfigDomain = jsonConfig.getJSONObject(getDomain());
            }

            if (jsonConfigDomain != null) {
                offlineMode = getBoolean(jsonConfigDomain, "offlinemode", offlineMode);
                sendDelay = getInt(jsonConfigDomain, "offlineSendDelay", sendDelay);
                sendcount = getInt(jsonConfigDomain, "offlineSendCount", sendcount);

                useAppVersion = getBoolean(jsonConfigDomain, "useAppVersion", true);
                userSystemName = getBoolean(jsonConfigDomain, "useSystemName", true);
                useSystemVersion = getBoolean(jsonConfigDomain, "useSystemVersion", true);
                useAppName = getBoolean(jsonConfigDomain, "useAppName", true);
                httpsprefix = getBoolean(jsonConfigDomain, "httpsPrefix", true);

            }
        } catch (JSONException e) {
            error("error in configuration. check structure: " + e.getMessage(), e);
        }
    }

    /**
     * Sets the user agent only when one was captured, plus the connect timeout and a UTF-8 text
     * content type.
     */
    protected void configureHttpConnection(HttpsURLConnection httpConn) {
        String userAgentString = this.userAgentString;
        if (userAgentString != null && userAgentString != "")
            httpConn.setRequestProperty("User-Agent", userAgentString);
        httpConn.setConnectTimeout(connectionTimeout);
        httpConn.setRequestProperty("Content-Type", "text/plain; charset=utf-8");
    }

    protected String createRequest(Object o) {
        // Builds the URL without its scheme. With site "abc" it gives
        // "abc.<domain>/j0=<payload>?lt=<ms in base 36>", for example 36 ms becomes "10". The
        // base-36 timestamp makes each URL distinct.
        return findSite(o) + '.' + getDomain() + "/j0=" + sf(o) + "?lt=" + Long.toString(System.currentTimeMillis(), 36);
    }

    /**
     * Logs only while debug is on; error logs regardless of the flag.
     */
    protected void debug(Object msg) {
        String s = msg != null ? msg.toString() : null;
        if (debug) {
            Log.d("spring", "(" + getVersion() + ") " + s);
        }
    }

    @Override
    public boolean equals(Object obj) {
        return super.equals(obj);
    }

    protected void error(Object msg, Exception e) {
        String s = msg != null ? msg.toString() : null;
        Log.e("spring", "(" + getVersion() + ") " + s, e);
    }

    /**
     * Method for loadig the configuration of instance
     *
     * @return configuration per domain, read by configure(). Known params:
     * - useAppVersion
     * - useSystemName
     * - useSystemVersion
     * - useAppName
     * - offlinemode
     * - offlineSendDelay
     * - offlineSendCount
     * - httpsPrefix
     */
    protected JSONObject getConfig() {
        // Built-in per-domain settings; the key of each section must match getDomain() exactly for
        // configure to use it.
        JSONObject jsonConfig = new JSONObject();
        try {
            JSONObject jsonConfigDomain = new JSONObject();
            jsonConfig.put("measure-uk.example", jsonConfigDomain);
            JSONArray filter = new JSONArray();
            jsonConfigDomain.put("offlinemode", false);
        } catch (JSONException e) {
            error("could not read configuration: " + e.getMessage(), e);
        }
        try {
            JSONObject jsonConfigDomain = new JSONObject();
            jsonConfig.put("measure-at.example", jsonConfigDomain);
            jsonConfigDomain.put("useAppVersion", true);
            jsonConfigDomain.put("useSystemName", true);
            jsonConfigDomain.put("useSystemVersion", true);
            jsonConfigDomain.put("useAppName", true);
            jsonConfigDomain.put("httpsPrefix", false);
        } catch (JSONException e) {
            error("could not read configuration: " + e.getMessage(), e);
        }
        return jsonConfig;
    }

    /**
     * This Method delivers a map with different encrypted identifiers as values.
     * The first identifier (did) is the id or serial number of the device (needs READ_PHONE_STATE permission)
     * The second identifier (aid) is the android id
     * The third identifier version (gid) is the advertising id provided by google-services (needs
     * GoogleSdk or at least google-play external library added to your project, it is missing
     * otherwise).
     *
     * @return Map of the available identifiers [did,gid,aid].
     */
    public Map<String, String> getEncryptedIdentifiers() {
        // Returns the same hashed identifiers that events carry, leaving out any that are
        // unavailable; gid is missing until the advertising-ID thread has stored a value.
        Map<String, String> results = new HashMap<>();
        String ident = getIdent();
        if (ident != null) {
            results.put(VAR_DEVICE_ID, ident);
        }
        String identAndroid = getIdentAndroid();
        if (identAndroid != null) {
            results.put(VAR_ANDROID_ID, identAndroid);
        }

        String identGoogle = getIdentGoogle();
        if (identGoogle != null) {
            results.put(VAR_GOOGLE_ID, identGoogle);
        }
        return results;
    }

    protected final String getIdentGoogle() {
        String rv = getAdvertisingId();
        if (rv != null) {
            return encrypt(rv);
        } else {
            return null;
        }
    }


    /**
     * get the timeout for connections
     *
     * @return timeout in seconds
     */
    public int getTimeout() {
        // Integer division, e.g. 10500 ms is reported as 10 seconds.
        return connectionTimeout / 1000;
    }

    /**
     * get SPRING Version
     *
     * @return Version of SPRING
     */
    public String getVersion() {
        return VERSION;
    }

    /**
     * check, if debug is active
     *
     * @return true - debug is active
     * false - debug is not active
     */
    public boolean isDebug() {
        return debug;
    }

    /**
     * check, if offline mode is active
     *
     * @return true - offline mode is active
     * false - offline mode is not active
     */
    public boolean isOfflineMode() {
        return offlineMode;
    }

    /**
     * check, if tracking is active
     *
     * @return true - tracking is active
     * false - tracking is not active
     */
    public boolean isTracking() {
        return tracking;
    }

    public void removeDebuggerObserver(Observer observer) {
        obs.deleteObserver(observer);
    }

    public void removeDebuggerObservers() {
        obs.deleteObservers();
    }

    /**
     * Offline events are queued with a creation time in seconds; online ones go to a RequestTask.
     * If the ring buffer could not be created, offline mode is switched off permanently so events
     * are not lost to a null buffer.
     */
    void send(Map<String, Object> event) {
        if (ringBuffer == null) {
            offlineMode = false;
        }
        if (offlineMode) {
            long t = System.currentTimeMillis() / 1000;
            BufferObject bo = new BufferObject(event, t);
            synchronized (ringBuffer) {
                ringBuffer.push(bo);
            }
            debug("buffer size = " + ringBuffer.size());
        } else {
            try {
                sendRequestAsynchron(event);
            } catch (Exception e) {
                error("error sending request", e);
            }
        }
    }

    protected void sendRequestAsynchron(Map<String, Object> event) {
        new RequestTask().execute(event);
    }

    /**
     * Requests the URL with GET, copying stored cookies into the default cookie store before the
     * request and back into the stored cookies afterwards. It returns true only for HTTP 200;
     * other statuses and exceptions return false, so doSend keeps the entry. When tracking is off
     * it returns true without a request, so doSend pops buffered events unsent.
     */
    protected boolean sendRequestSynchron(String request) throws IOException, URISyntaxException {

        if (!tracking)
            return true;

        int statusCode = 0;

        String requestBase = "";
        if (httpsprefix) {
            requestBase = "https://ssl-";
        } else {
            requestBase = "https://";
        }
        URL requestUrl = new URL(requestBase + request);
        if (cookieStore != null) {
            cookieStore.addSpringCookiesToDefaultCookieStore(requestUrl.toURI());
        }
        HttpsURLConnection httpConn = (HttpsURLConnection) (new URL(requestBase + request).openConnection());
        configureHttpConnection(httpConn);
        httpConn.setRequestMethod("GET");

        try {
            httpConn.connect();
            statusCode = httpConn.getResponseCode();

            // Debug observers receive the full URL and status code only while debug is on and at
            // least one observer is registered.
            if (obs.countObservers() > 0 && debug) {
                HashMap<String, String> data = new HashMap<String, String>();
                data.put("Request", requestBase + request);
                data.put("Statuscode", "" + statusCode);

                obs.triggernotify(data);
            }

            httpConn.disconnect();

            if (cookieStore != null) {
                cookieStore.addDefaultCookiesToSpringCookieStore(requestUrl.toURI());
            }


            debug("sendRequest: " + requestBase + request);
            debug("sendRequest: Status: " + statusCode);
        } catch (Exception ex) {
            if (obs.countObservers() > 0 && debug) {
                HashMap<String, String> data = new HashMap<String, String>();
                data.put("Request", requestBase + request);
                data.put("Statuscode", "" + statusCode);
                obs.triggernotify(data);
            }

            // Failures in offline mode are not logged, because the event stays buffered for a
            // later retry.
            if (!offlineMode) {
                error("ERROR sendRequest: Status: " + ex.getMessage(), ex);
            }
            httpConn.disconnect();
            return false;
        }

        return statusCode == HttpsURLConnection.HTTP_OK;
    }

    /**
     * The finally block passes the effective debug value to the cookie store even when
     * deactivateDebug causes an early return.
     */
    public void setDebug(boolean debug) {
        try {
            if (deactivateDebug) {
                return;
            }
            this.debug = debug;
            if (debug) Log.i("SPRING", "spring (" + VERSION + ")> " + "deviceId: '" + deviceId + "'");
            if (this.debug) Log.i("SPRING", "spring (" + VERSION + ")> " + "androidId: '" + androidId + "'");
        } finally {
            if (cookieStore != null) {
                cookieStore.setDebug(this.debug);
            }
        }
    }

    public void setDebuggerObserver(Observer observer) {
        obs.addObserver(observer);
    }

    /**
     * Maps NO, DK or UK to its measurement domain and stores it as the domain getDomain returns;
     * null is ignored, and any other code throws.
     */
    protected void setMarket(String country) {
        if (country == null) return;
        configurableDomains.put("NO", "measure-no.example");
        configurableDomains.put("DK", "measure-dk.example");
        configurableDomains.put("UK", "measure-uk.example");

        if (configurableDomains.containsKey(country)) {
            updatedDomain = configurableDomains.get(country);
        } else {
            throw new RuntimeException("Unknown Market provided. Please choose from list[DK,NO,UK] of markets supported");
        }
    }


    /**
     * Method for set offline mode.
     * In offlinemode all Events will be cached local and send on next activation on next app.
     *
     * @param offlineMode true - offlinemode will be activate.
     *                    false - offlinemode will be turned off.
     */
    public void setOfflineMode(boolean offlineMode) {
        // Turning this off does not clear the buffer; the timer and activity stops keep draining
        // queued events in either mode.
        this.offlineMode = offlineMode;
    }

    /**
     * set timeout for connection
     *
     * @param timeout in seconds
     */
    public void setTimeout(int timeout) {
        // Seconds are converted to milliseconds; values above about 2,147,483 seconds overflow
        // int.
        connectionTimeout = timeout * 1000;
    }

    /**
     * Switch of tracking of data
     *
     * @param tracking true - tracking is enabled
     *                 false - tracking is disabled
     */
    public void setTracking(boolean tracking) {
        this.tracking = tracking;
    }

    /**
     * Strings are percent-encoded, and numbers and booleans are appended as text. Maps, iterables
     * and object arrays are written as ',' + items joined by '+' + ';', with map entries as
     * key=value. A null value becomes "null", and any other type throws. Example: the map {a=1,
     * b="x y"} becomes ",a=1+b=x%20y;", with entries in the map's iteration order.
     */
    private void sf(Object o, StringBuffer sb) {
        if (o == null) {
            sb.append("null");
        } else if (o instanceof String) {
            sb.append(encode(o.toString()));
        } else if (o instanceof Number) {
            sb.append(o);
        } else if (o instanceof Boolean) {
            sb.append((Boolean) o);
        } else if (o instanceof Map<?, ?>) {
            boolean first = true;
            Map<Object, Object> map = (Map<Object, Object>) o;
            Set<Object> key = map.keySet();
            sb.append(',');
            for (Object k : key) {
                if (first)
                    first = false;
                else
                    sb.append('+');
                sb.append(encode(k.toString()));
                sb.append('=');
                sf(map.get(k), sb);
            }
            sb.append(';');
        } else if (o instanceof Iterable<?>) {
            boolean first = true;
            Iterable<Object> i = (Iterable<Object>) o;
            sb.append(',');
            for (Object k : i) {
                if (first)
                    first = false;
                else
                    sb.append('+');
                sf(k, sb);
            }
            sb.append(';');
        } else if (o.getClass().isArray()) {
            boolean first = true;
            // Only object arrays are supported; a primitive array fails this cast.
            Object[] objs = (Object[]) o;
            sb.append(',');
            for (int i = 0; i < objs.length; i++) {
                if (first)
                    first = false;
                else
                    sb.append('+');
                sf(objs[i], sb);
            }
            sb.append(';');
        } else {
            throw new IllegalArgumentException("class not supported: " + o.getClass());
        }
    }

    /**
     * Sends one event in the background after waiting up to about 300 ms for the advertising ID.
     * If offline mode was switched on after the task was queued, the event is buffered through
     * send instead.
     */
    protected class RequestTask extends AsyncTask<Map<String, Object>, Void, Void> {

        @Override
        protected Void doInBackground(Map<String, Object>... params) {
            if (!gidDoneFlag) {
                for (int i = 0; i < 30 && !gidDoneFlag; i++) {
                    try {
                        Thread.sleep(10);
                    } catch (Exception e) {
                        error("asynchron wait: " + e.getMessage(), e);
                    }
                }
            }

            if (params.length != 1) {
                throw new IllegalArgumentException("one parameter expected");
            }
            if (!offlineMode) {
                try {
                    Map<String, Object> event = params[0];
                    Object vas = generateEventObject(event);
                    // Online payload shape is {{[], map}}, with no creation time, unlike buffered
                    // events; e.g. {ac=x} becomes ",,,;+,ac=x;;;".
                    Object o = createRequest(new Object[]{vas});
                    // The result is ignored, so a failed online event is not retried or buffered.
                    sendRequestSynchron((String) o);
                } catch (Exception e) {
                    error("asynchron request: " + e.getMessage(), e);
                }
            } else {
                send(params[0]);
            }
            return null;
        }
    }

    /**
     * Runs doSend off the main thread; started from onActivityStopped.
     */
    protected class RingBufferSendTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            doSend();
            return null;
        }
    }
}
