/*
 * Measures media streams and reports them to a collection server over HTTPS. The constructor
 * gathers hashed device identifiers and app details, applies configuration, and starts one daemon
 * Timer whose three tasks update every registered Stream, sync them, and flush the offline buffer.
 * Streams join and leave the shared streamdata map through track, register and unregister, and
 * every access to that map locks it. Reports travel from send either straight into a request URL,
 * built by createRequest and sf, or into the persistent ring buffer, which doSend later drains in
 * order.
 */
package de.ixravan.mobile;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

import de.ixravan.util.android.BufferObject;
import de.ixravan.util.android.PersistentCookieStore;
import de.ixravan.util.android.PersistentRingBuffer;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.CookieStore;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SpringStreams {

	private static final String		VAR_APPLICATIONVERSION	= "av";
	private static final String		VAR_APPLICATIONNAME	= "an";
	private static final String		VAR_SYSTEMNAME	= "os";
	private static final String		VAR_SYSTEMVERSION	= "osv";
	
	public static final String		VERSION				= "A 1.2.3";
	private static final String		DOMAIN				= "tns-cs.net";
	/**
	 * Period of the sync timer task in milliseconds; collectorDelay below is the period of the
	 * update task.
	 */
	private static int					syncDelay			= 2000;
	private static int					collectorDelay		= 200;

	private String							site					= "default";
	private String							application			= null;
	/**
	 * Stream name to Stream; it is also the lock shared by the timer tasks and the register,
	 * unregister and unload paths.
	 */
	private Map<String, Stream>	streamdata;	
	private String							deviceId				= "";
	private String							androidId			= "";
	/**
	 * Written once by the background lookup started in the constructor, so it is volatile; it
	 * stays null when no advertising ID could be read.
	 */
	private volatile String							advertisingId		= null;
	private int									connectionTimeout	= 10 * 1000;
	private boolean							tracking				= true;
	private boolean							debug				= false;
	boolean useAppVersion = false;
	boolean userSystemName = false;
	boolean useSystemVersion = false;
	boolean useAppName = false;
	
	private String							appVersion			= "";
	private String							appName			= "";
	private String						userAgentString	= "";

	
	/**
	 * Set by the lookup thread after advertisingId is written, so that the sync and send tasks can
	 * wait briefly for it.
	 */
	private volatile boolean gidDoneFlag = false;
	
	int syncrate = 20;
	int pausesync = 6;
	int maxstates = 100;
	/**
	 * Stays null until configureSyncRates receives an array.
	 */
	int[] syncrates = null;
	private CookieStore cookieStore = null;
	
	private boolean offlineMode = false;
	private PersistentRingBuffer ringBuffer = null;
	/**
	 * Capacity handed to the persistent ring buffer when it is created.
	 */
	private int bufferSize = 500;
	
	/**
	 * Period of the send task; initTimers reads it only once, in the constructor, so later changes
	 * do not reschedule the task.
	 */
	private int sendDelay = 10000;
	
	private int sendcount = 20;
	
	
	/**
	 * Selects the identifier branch in generateEventObject; as a final 300, the third case is the
	 * one taken.
	 */
	private final int fixEncryption = 300;
	
	/**
	 * Stops every stream off the main thread, so the caller does not block while a timer task
	 * holds the streamdata lock.
	 */
	private class unloadThread implements Runnable {
		Map<String, Stream> streamdata; 
		
		public unloadThread(Map<String, Stream> streamdata) {
			this.streamdata = streamdata;
		}
		
		public void run() {
			synchronized (streamdata) {
				Log.i("SpringStreamingBehaviours", "unload");
				// Copies the values first, so a stop that changes the map cannot disturb the
				// iteration.
				final Stream[] streams = streamdata.values().toArray(new Stream[0]);
				for (Stream s : streams) {
					s.stop();
				}
			}
		}
	}
	
	/**
	 * Removes one stream by name on a worker thread, for the same reason as unloadThread.
	 */
	public class unregisterThread implements Runnable {
		Stream stream; 
		
		public unregisterThread(Stream s) {
			this.stream = s;
		}
		
		public void run() {
			synchronized (streamdata) {
				Log.i("SpringStreamingBehaviours", "remove: " + stream.streamname);
				streamdata.remove(stream.streamname);
			}
		}
	}
	
	public SpringStreams (String site, String application, final Context context) {
		if (site == null || site.length() == 0) 
			throw new IllegalArgumentException("site is null or empty");
		if (application == null || application.length() == 0) 
			throw new IllegalArgumentException("application is null or empty");
		
		this.site  = site;
		this.application = application;
		
		if (context != null) {
			// Reads the advertising ID on its own thread; the timer tasks wait up to about 300 ms
			// for gidDoneFlag before sending.
			new Thread(new Runnable() {
 				   public void run() {
 					 advertisingId = getGoogleAdvertisingId(context);
 					 gidDoneFlag = true;
 				   }
 			}).start();
			
			// The hardware device ID is read only when READ_PHONE_STATE is granted, and it
			// otherwise stays empty.
			final int PERMISSION = context.checkPermission(android.Manifest.permission.READ_PHONE_STATE, android.os.Process.myPid(), android.os.Process.myUid());
			if (PERMISSION == PackageManager.PERMISSION_GRANTED) {
				TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
				String tmp = manager.getDeviceId();
				if (tmp != null) { 
					deviceId = tmp;
				}
			}
			if (deviceId == null) {
				deviceId = "";
			}
			
			final String tmp = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			if (tmp != null) { 
				androidId = tmp;
			} else {
				androidId = "";
			}
			
    	try {
	    PackageManager manager = context.getPackageManager();
        PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
        // The version code is stored as text, for example 42 becomes "42"; any failure here leaves
        // appVersion and appName empty.
        appVersion = "" + info.versionCode;        
        CharSequence name = manager.getApplicationLabel(context.getApplicationInfo());
        appName = (String) name;
    	} catch (Exception e) {
    	}
        
      try {
      	// A throwaway WebView supplies the user agent that getClient sets on every request.
      	final WebView wv = new WebView(context);
	      final WebSettings ws = wv.getSettings();
	      userAgentString = ws.getUserAgentString();
      } catch (Exception e) {
      	error("Cannot retrieve useragentstring", e);
      }
		}
			
		// Both stores live in the app-private ".springstreams" directory; if creation fails, the
		// error is only logged and the fields stay null.
		try {
			cookieStore = new PersistentCookieStore(context.getDir(".springstreams", Context.MODE_PRIVATE));
			ringBuffer = new PersistentRingBuffer(bufferSize, context.getDir(".springstreams", Context.MODE_PRIVATE), new StreamComparator());
	  } catch (Throwable t) {
	  	error(t.getMessage(), new Exception(t));
	  }
		
		// Configuration runs before initTimers, so a configured offlineSendDelay is already in
		// place when the send task is scheduled.
		configure(getConfig());		
		
    // The map must exist before initTimers, because the tasks start with no delay and lock it at
    // once.
    streamdata = new HashMap<String, Stream>();
		initTimers();
	}
	
	/**
	 * Builds the built-in configuration in memory as a JSON object keyed by domain name, one block
	 * per domain.
	 */
	protected JSONObject getConfig() {
		final JSONObject config = new JSONObject();
		try {
			JSONObject demo = new JSONObject();
		  JSONArray sr = new JSONArray();
		  sr.put(3).put(7).put(10).put(10).put(10).put(10).put(10).put(60);
		  demo.put("syncrates", sr);
		  demo.put("offlinemode", false);
		  config.put("2cnt.net", demo);
		} catch (JSONException e) {
			error("could not read configuration: "+e.getMessage(), e);
		}

		try {
			JSONObject demo = new JSONObject();
		  demo.put("useAppVersion", true);
		  demo.put("useSystemName", true);
 		  demo.put("useSystemVersion", true);
 		  demo.put("useAppName", true);
 		  
		  config.put("oewabox.at", demo);
		} catch (JSONException e) {
			error("could not read configuration: "+e.getMessage(), e);
		}
		
		return config;
	}

	/**
	 * Reads only the block keyed by DOMAIN; when it is absent, every field keeps its current
	 * value.
	 */
	protected void configure(JSONObject config) {
		try {
			JSONObject domainConfig = null;
			if (config.has(DOMAIN)) {
				domainConfig = config.getJSONObject(DOMAIN);
			}
			if (domainConfig != null) {
				try {
					JSONArray sr = domainConfig.getJSONArray("syncrates");
					this.configureSyncRates(sr);
				} catch (Exception e) {
					debug("syncrate not configured");
				}
				
				offlineMode = getBoolean(domainConfig, "offlinemode", offlineMode);
				sendDelay = getInt(domainConfig, "offlineSendDelay", sendDelay);
				sendcount = getInt(domainConfig, "offlineSendCount", sendcount);
				
				// These four flags fall back to false rather than to their current value when a
				// key is missing.
				useAppVersion = getBoolean(domainConfig, "useAppVersion", false);  	
				userSystemName = getBoolean(domainConfig, "useSystemName", false);
				useSystemVersion = getBoolean(domainConfig, "useSystemVersion", false);
				useAppName = getBoolean(domainConfig, "useAppName", false);
			}
			
		} catch (JSONException e) {
			error("error in configuration. check structure: "+e.getMessage(), e);
		}
	}
	
	/**
	 * Returns the default when the key is missing or not a boolean; getInt and getLong below
	 * behave the same way for their types.
	 */
	private boolean getBoolean(final JSONObject json, final String key, boolean defaul) {
		try {
			defaul = json.getBoolean(key);
		} catch (Exception e) {
		}
		
		return defaul;
	}
	
	private int getInt(final JSONObject json, final String key, int defaul) {
		try {
			defaul = json.getInt(key);
		} catch (Exception e) {
		}
		
		return defaul;
	}	
	
	private long getLong(final JSONObject json, final String key, long defaul) {
		try {
			defaul = json.getLong(key);
		} catch (Exception e) {
		}
		
		return defaul;
	}	
	
	/**
	 * An entry that is not an integer becomes the default syncrate, so [3, "x"] gives {3, 20}.
	 */
	protected void configureSyncRates(JSONArray values) {
		if (values != null) {
			syncrates = new int[values.length()];
			for (int i = 0; i < values.length(); i++) {
				try {				
					syncrates[i] = values.getInt(i);
				} catch (JSONException e) {
					error("error in configuration 'syncrates'. invalid integer. set config to default syncrate "+e.getMessage(), e);
					syncrates[i] = syncrate; 
				}
			}
		}
	}
	
	protected int[] getSyncRates() {
		return syncrates;
	}

	/**
	 * Each call builds a new client and connection manager, while all clients share one cookie
	 * store.
	 */
	protected DefaultHttpClient getClient(int timeout) {
		final HttpParams params = new BasicHttpParams();
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(params, "utf-8");
		params.setBooleanParameter("http.protocol.expect-continue", false);
		params.setParameter("http.useragent", userAgentString);

		HttpConnectionParams.setSoTimeout(params, timeout);
		HttpConnectionParams.setConnectionTimeout(params, timeout);

		final SchemeRegistry registry = new SchemeRegistry();
		registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		final SSLSocketFactory sslSocketFactory = SSLSocketFactory.getSocketFactory();
		sslSocketFactory.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
		registry.register(new Scheme("https", sslSocketFactory, 443));

		final ThreadSafeClientConnManager manager = new ThreadSafeClientConnManager(params, registry);
		final DefaultHttpClient ret = new DefaultHttpClient(manager, params);
		// Without a persistent store, the first client's own store is adopted and reused by every
		// later client.
		if (cookieStore == null) {
			cookieStore = ret.getCookieStore();
		}
		ret.setCookieStore(cookieStore);
		return ret;
	}
	
	/**
	 * Returns true only for HTTP 200; failures and non-200 replies return false and are logged
	 * only outside offline mode.
	 */
	protected boolean sendRequestSynchron(String httpRequest) throws Exception {
		boolean sent = false;
		String url = "https://" + httpRequest;
			
		DefaultHttpClient client = getClient(connectionTimeout);

		HttpGet request = new HttpGet(url);
		
		try {
			final HttpResponse httpresponse = client.execute(request);
			int statusCode = httpresponse.getStatusLine().getStatusCode();
			if (statusCode == HttpStatus.SC_OK) {
				debug("sendRequest: " + url);
				debug("sendRequest: Status: " + statusCode);
				sent = true;
			} else {
				if (isOfflineMode()) {
				} else {
					debug("sendRequest: " + url);
					debug("sendRequest: Status: " + statusCode);
				}
			}
		} catch (Exception e) {
			if (offlineMode) {
			} else {
				debug("Cannot send Request: " + url);
				error("Cannot send Request:", e);
			}
		} finally {
			// The connection manager belongs to this one request, so it is shut down whether or
			// not the request succeeded.
			client.getConnectionManager().shutdown();
		}
		
		return sent;
	}
	
	/**
	 * Returns true without sending when tracking is off.
	 */
	protected boolean sendRequest(String httpRequest) throws Exception {
		boolean sent = true;
		
		if (isTracking()) {
			// On the main thread the request runs in a RequestTask, and true is returned before
			// its outcome is known; other threads, such as the timer thread running doSend, get
			// the real result.
			if (Looper.myLooper() == Looper.getMainLooper()) {
				new RequestTask().execute(httpRequest);
			} else {
				sent = sendRequestSynchron(httpRequest);
			}
		}
		return sent;
	}
	
	/**
	 * Adds the common fields to meta, which is changed in place, and pairs it with v as a
	 * two-element array.
	 */
	private Object generateEventObject(Map<String, String> meta, Map<String, Object> v) {
		meta.put("app", getApplication());
		meta.put("v", getVersion());
		
    if (useAppName) {
    	meta.put(VAR_APPLICATIONNAME, appName);
    }
    if (useAppVersion) {
    	meta.put(VAR_APPLICATIONVERSION, appVersion);
    }
    if (userSystemName) {
    	meta.put(VAR_SYSTEMNAME, "Android");
    }
    if (useSystemVersion) {
    	meta.put(VAR_SYSTEMVERSION, Build.VERSION.RELEASE);
    } 
		
		switch (fixEncryption) {
		case 100:
			meta.put("did", getDeviceId2());
			meta.put("aid", getAndroidId2());
			break;
		case 200:
			meta.put("did", getDeviceId());
			meta.put("aid", getAndroidId());
			meta.put("did2", getDeviceId2());
			meta.put("aid2", getAndroidId2());
			break;
		case 300:
			// Device and Android IDs are always added as MD5 prefixes; gid is added only when an
			// advertising ID was found.
			String did = getDeviceId();
			if (did != null) {
				meta.put("did", did);
			}
			String aid = getAndroidId();
			if (aid != null) {
				meta.put("aid", aid);
			}
			
			String gid = getAdvertisingId();
			if (gid != null) {
				meta.put("gid", gid);
			}
			break;
		default:
			throw new RuntimeException("internal error check implementation");
		}
		
		
		final Object[] eventObjects = new Object[2];
		eventObjects[0] = meta;
		eventObjects[1] = v;
		return eventObjects;
	}
	
	private String createRequest(Map<String, String> meta, Map<String, Object> v) {
    return createRequest(new Object[]{generateEventObject(meta, v)});
	}
	
	/**
	 * The request is the site, a dot, DOMAIN, "/j0=", the serialized events, then "?lt=" and the
	 * current millis in base 36, which makes each request unique; sendRequestSynchron adds the
	 * scheme.
	 */
	protected String createRequest(Object eventObjects) {
		final String site = findSite(eventObjects);

		final String request = site+"."+DOMAIN+"/j0="+sf(eventObjects)+
				"?lt="+Long.toString(System.currentTimeMillis(), 36);
		return request;
	}
	
	/**
	 * Only the player name and version and the screen size are taken from meta, each turned into
	 * text, so a null value becomes "null".
	 */
	void send(StreamAdapter.Meta meta, Map<String, Object> what) {
		if (isTracking()) {
			final Map<String, String> m = new HashMap<String, String>();
			m.put("pl", "" + meta.getPlayerName());
			m.put("plv", "" + meta.getPlayerVersion());
			m.put("sx", "" + meta.getScreenWidth());
			m.put("sy", "" + meta.getScreenHeight());
	
			if (isOfflineMode()) {
				// In offline mode the raw maps are buffered with a creation time in seconds, and
				// generateEventObject runs only when doSend flushes them.
				BufferObject bo = new BufferObject(new Object[]{m, what}, System.currentTimeMillis() / 1000);
				ringBuffer.push(bo);
				debug("buffer size = "+ringBuffer.size());
			} else {
				final String request = createRequest(m, what);
				try {
					sendRequest(request);
				} catch (Exception e) {
					error("error sending request", e);
				}
			}
		}
	}
	
	/**
	 * Sends up to sendcount buffered events per run, oldest first, stopping at the first failure
	 * so that event is retried on the next run.
	 */
	private void doSend() {
		if (ringBuffer == null) {
			return;
		}
		for (int i = 0; i < sendcount; i++) {
			BufferObject o = null;
			try {
				o = (BufferObject) ringBuffer.peek();
			} catch (NoSuchElementException e) {
        return;
      }

			Map<String, String> meta = null;
			Map<String, Object> what = null;
			try {
				// An entry that is not a two-element array of maps is removed and skipped, so it
				// cannot block the queue.
				meta = (Map<String, String>) ((Object[])o.getObject())[0];
				what = (Map<String, Object>) ((Object[])o.getObject())[1];
			} catch (Exception e) {
				ringBuffer.pop(o);
				error("invalid object", e);
				continue;
			}
						
			final Object requestObject = generateEventObject(meta, what);
			// The buffered creation time travels with the event, giving [time, [meta, what]]
			// inside the outer array.
			Object[] requestObject1 = {o.getCreateTime(), requestObject};
			final String request = createRequest(new Object[] {requestObject1});
			
			boolean sended = false;
			try {
				sended = sendRequest(request);
			} catch (Exception e) {
				error("error sending request", e);
			}
			
			if (sended) {
				ringBuffer.pop(o);	
			} else {
				return;
			}
		}
	}
	
	/**
	 * Two lowercase hex digits per byte, high nibble first, so byte 0xAB gives "ab".
	 */
	protected static String toHex(final byte[] bytes) {
		final StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (int i = 0; i < bytes.length; i++) {
			sb.append(Character.forDigit((bytes[i] & 0xF0) >> 4, 16));
			sb.append(Character.forDigit((bytes[i] & 0xF), 16));
		}
		return sb.toString();
	}
	
	/**
	 * MD5 over the platform-default bytes of s, kept as the first 16 of its 32 hex digits; an
	 * empty string still yields a digest.
	 */
	private static String encrypt(String s) {
		try {
			final MessageDigest md   = MessageDigest.getInstance("MD5");
			final byte[]        b    = md.digest(s.getBytes());
			return toHex(b).substring(0, 16);
		} catch (final Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Unlike encrypt, this reads the digest as a signed BigInteger and prints its absolute value,
	 * so sign and leading zeros differ from toHex; an empty input is returned unchanged.
	 */
	private final String encrypt2(String v) {
		if (v.length() != 0) {
			try {
				final MessageDigest md   = MessageDigest.getInstance("MD5");
				final BigInteger nr = new BigInteger(md.digest(v.getBytes()));
				v = nr.abs().toString(16).substring(0, 16);
			} catch (final NoSuchAlgorithmException e) {
				throw new RuntimeException(e);
			}
		}
		return v;
	}
	
	private String getDeviceId() {
		return encrypt(deviceId);
	}
	private String getDeviceId2() {
		return encrypt2(deviceId);
	}
	
	private String getAndroidId() {
		return encrypt(androidId);	
	}
	
	/**
	 * Returns null for a missing or empty ID, so generateEventObject leaves out gid.
	 */
	private String getAdvertisingId() {
		if (advertisingId != null && ! advertisingId.equals("")) {
			return encrypt(advertisingId);
		}
		return null;
	}
	private String getAndroidId2() {
		return encrypt2(androidId);
	}
	
	/**
	 * Calls the advertising ID client through reflection, so the library is not needed at compile
	 * time; a missing class or any call failure is logged and yields null.
	 */
	private String getGoogleAdvertisingId(Context context) {
		String result = null;
		
		try {
			final Class adClass = Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient");
			if (adClass == null) {
			    return result;
			}
			
     	final Method getIdInfo = adClass.getMethod("getAdvertisingIdInfo", Context.class);
		  final Object adInfoClass = getIdInfo.invoke(null, (Context) context);
		  
		  final Method isLimitAdTrackingEnabled = adInfoClass.getClass().getMethod("isLimitAdTrackingEnabled");
		  isLimitAdTrackingEnabled.invoke(adInfoClass);
		  
		  final Method getId = adInfoClass.getClass().getMethod("getId");
		  String adID = (String) getId.invoke(adInfoClass);
		  result = adID;
		} catch (Exception e) {
		    error("getGoogleAdvertisingId", e);
		}

		return result;
	}
	
	
	
	public void setOfflineMode(boolean offlineMode) {
		this.offlineMode = offlineMode;
	}
	
	public boolean isOfflineMode() {
		return offlineMode;
	}
	
	public String getApplication() {
		return application;
	}

	/**
	 * Stored in milliseconds, so setTimeout(5) keeps 5000 and getTimeout returns whole seconds by
	 * integer division.
	 */
	public int getTimeout () {
		return connectionTimeout / 1000;
	}
	
	public void setTimeout (int seconds) {
		this.connectionTimeout = seconds * 1000;
	}

	public String getVersion() {
		return VERSION;
	}

  public void setTracking(boolean tracking) {
  	this.tracking = tracking;
  }
  
  public boolean isTracking() {
  	return tracking;
  }

  /**
   * When debug is switched on, the unhashed identifiers are logged once.
   */
  public void setDebug(boolean debug) {
  	this.debug = debug;
  	if (debug) {
  		if (deviceId != null) {
  			debug("deviceId: "+deviceId);
  		}
  		if (androidId != null) {
  			debug("androidId: "+androidId);
  		}
  		if (advertisingId != null) {
  			debug("googleadvertisingID: "+advertisingId);
  		}
  	}
  }
  
  public boolean isDebug() {
  	return debug;
  }

	/**
	 * The stream name comes from the "stream" attribute, falling back to "name".
	 */
	public Stream track(StreamAdapter stream, Map<String,Object> atts) {
		if (stream == null || atts == null) throw new NullPointerException("the stream and atts parameter may not be null");
		String name = (String) atts.get("stream");
		if (name == null) name = (String) atts.get("name");
		if (name == null) throw new IllegalArgumentException("missing mandatory 'stream' property in atts");
		final Stream ret = new Stream(this, name, stream, atts);
		register(ret);
		return ret;
	}

	/**
	 * A stream with the same name replaces the earlier one, which is stopped first.
	 */
	void register(Stream stream) {
		synchronized (streamdata) {
			final Stream s = streamdata.get(stream.streamname);
			if (s != null) {
				s.stop();
			}
			streamdata.put(stream.streamname, stream);
		}
	}
	
	/**
	 * On the main thread the removal is handed to a new thread, so the caller does not wait on the
	 * lock.
	 */
	void unregister(Stream stream) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			Runnable r = new unregisterThread(stream);
			new Thread(r).start();
		} else {
			synchronized (streamdata) {
				streamdata.remove(stream.streamname);
			}
		}
	}

  /**
   * java.util.Timer runs all three tasks on one background thread, so a slow send or sync delays
   * the other tasks.
   */
  private void initTimers() {
  	final Timer timer = new Timer("SpringStreams-Timer", true);
  	timer.scheduleAtFixedRate(new TimerTask() {
			public void run() {
				doUpdate(super.scheduledExecutionTime());
			}
		}, 0, collectorDelay);
  	
  	timer.scheduleAtFixedRate(new TimerTask() {
			public void run() {
				if (! gidDoneFlag ) {
					// Waits at most 30 times 10 ms for the advertising ID, so early events can
					// still carry gid.
					for (int i = 0; i < 30; i++) {
						if (gidDoneFlag) {
							break;
						}
						try
				    {
				      Thread.sleep(10);
				    }
				    catch(Exception e) {
				    	error("asynchron wait: "+e.getMessage(), e);
				    }
					}
				}
				
				doSync(super.scheduledExecutionTime());
			}
		}, 0, syncDelay);

  	timer.scheduleAtFixedRate(new TimerTask() {
			public void run() {
				if (! gidDoneFlag ) {
					for (int i = 0; i < 30; i++) {
						if (gidDoneFlag) {
							break;
						}
						try
				    {
				      Thread.sleep(10);
				    }
				    catch(Exception e) {
				    	error("asynchron wait: "+e.getMessage(), e);
				    }
					}
				}
				doSend();
			}
		}, 0, sendDelay);
  }

  /**
   * Stops every registered stream, moving off the main thread as unregister does.
   */
  public void unload() {		
  	if (Looper.myLooper() == Looper.getMainLooper()) {
  		Runnable r = new unloadThread(streamdata);
  		new Thread(r).start();
  	} else {
  		synchronized(streamdata) {
				final Stream[] streams = streamdata.values().toArray(new Stream[0]);
				for (Stream s : streams) {
					s.stop();
				}
  		}
  	}
  }
	
	/**
	 * Passes each stream the scheduled time of the task rather than the actual run time.
	 */
	private void doUpdate(final long time) {
		synchronized (streamdata) {
			for (final Stream s : streamdata.values().toArray(new Stream[0])) {
				s.update(time);
			}
		}
	}

	private void doSync(final long time) {
		synchronized (streamdata) {
  		for (final Stream s : streamdata.values().toArray(new Stream[0])) {
				s.sync(time);
			}
		}
	}
	
	protected void debug(Object v) {
		final String s = v != null ? v.toString() : null;
		if (debug) {
			Log.d("SpringStreams", "(" + getVersion() + ") "+ s );
		}
	}
	
	protected void error(Object v, Exception e) {
		final String s = v != null ? v.toString() : null;
		Log.e("SpringStreams", "(" + getVersion() + ") "+ s, e);
	}
	
	/**
	 * Ignores its argument and always returns the configured site.
	 */
	private String findSite(Object all) {
		return site;
	}
	
	/**
	 * After URL encoding, a space shows up as '+', which is rewritten to "%20" so it cannot be
	 * read as sf's '+' separator; "a b" becomes "a%20b".
	 */
	private String encode(String object) {
		StringBuffer sb = new StringBuffer();
		String s;
		try {
			final String encoded = URLEncoder.encode(object, "UTF-8");
			for (int i=0; i < encoded.length(); i++) {
				char c = encoded.charAt(i);
				switch (c) {
				case '+': sb.append("%20"); break;
				case '=': sb.append("%3D"); break;
				case ';': sb.append("%3B"); break;
				case ',': sb.append("%2C"); break;
				case '~': sb.append("%7E"); break;
				default:
					sb.append(c);
				}
			}
			s = sb.toString();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			s = sb.toString();
		}
		return s;
	}
	
	@SuppressWarnings({ 
    "rawtypes"
  })
	private String sf(final Object v) {
		final StringBuffer buf = new StringBuffer();
		sf(v, buf);
		return buf.toString();
	}
	
	/**
	 * A map becomes ",k=v+k2=v2;" and an Iterable or array ",a+b;", applied recursively; null
	 * becomes "null", strings are encoded, and numbers and booleans are written as text, so {a, 5}
	 * gives ",a+5;".
	 */
	private void sf(Object v, final StringBuffer buf) {
		if (v == null) {
			buf.append("null");
		} else if (v instanceof String) {
			buf.append(encode(v.toString()));
		} else if (v instanceof Number) {
			buf.append(v);
		} else if (v instanceof Boolean) {
			buf.append((boolean) (Boolean) v);
		} else if (v instanceof Map) {
			// Keys follow the map's iteration order, which HashMap does not fix.
			final Map map = (Map) v;
			final Set keys = map.keySet();
			buf.append(',');
			boolean first = true;
			for (Object o : keys) {
				if (first) {
					first = false;
				} else {
					buf.append('+');
				}
				String name = encode(o.toString());
				buf.append(name).append('=');
				sf(map.get(o), buf);
			}
			buf.append(';');
		} else if(v instanceof Iterable) {
			final Iterable it = (Iterable) v;
			boolean first = true;
			buf.append(',');
			for(Object o : it) {
				if (first) {
					first = false;
				} else {
					buf.append('+');
				}
				sf(o, buf);
			}
			buf.append(';');
		} else if(v.getClass().isArray()) {
			// Only object arrays pass this cast; a primitive array throws ClassCastException here.
			final Object[] arr = (Object[]) v;
			boolean first = true;
			buf.append(',');
			for(int i =0; i<arr.length; i++) {
				if (first) {
					first = false;
				} else {
					buf.append('+');
				}
				sf(arr[i], buf);
			}
			buf.append(';');
		} else {
			throw new IllegalArgumentException("class not supported: "+v.getClass());
		}
	}
	
	/**
	 * Runs a single request off the main thread; the result is discarded and errors are only
	 * logged.
	 */
	protected class RequestTask extends AsyncTask<String, Void, Void> {
		 @Override
		protected Void doInBackground(String... params) {
	    if (params.length != 1) {
	    	 throw new IllegalArgumentException("one parameter expected");
	     }
	    
	     try {
	     	sendRequestSynchron(params[0]);
	     } catch (Exception e) {
	      	error("asynchron request: "+e.getMessage(), e);
	     }
	     
	     return null;
		 }
	}
}
