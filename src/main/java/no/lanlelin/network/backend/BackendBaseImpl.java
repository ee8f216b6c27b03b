/*
 * Base backend client that turns request strings into HTTP requests and maps identifiers to local
 * ORMLite entities. A request is prefixed with client and device parameters from rootRequest,
 * XORed with the version's secret key and Base64-encoded by scrambleRequest, then placed in a GET
 * URL or in the first part of a multipart POST. init must run before any other call, since
 * version, root URL and key come from it; for versions other than Version1 it also opens the
 * database helper that the managed-object methods use. SQL errors surface as RuntimeException.
 */
package no.lanlelin.network.backend;

import android.content.Context;
import android.net.Uri;

import com.j256.ormlite.dao.Dao;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import no.lanlelin.network.backend.parser.ManagedObject;
import no.lanlelin.storage.AppsDatabase;
import no.lanlelin.storage.AppsDatabaseManager;
import no.lanlelin.utilities.R;
import no.lanlelin.utilities.StringUtils;
import no.lanlelin.various.Application;
import no.lanlelin.various.Device;
import no.lanlelin.various.Encoding;
import no.lanlelin.various.factories.CryptoFactory;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.mime.FormBodyPart;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.InputStreamBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class BackendBaseImpl extends AppsDatabaseManager<AppsDatabase> implements Backend {
	protected final String backendSecretKey1 ="";
	protected final String backendSecretKey2 ="";
	protected final String backendRoot1 = "http://backend.vendor.example/store/";
	protected final String backendRoot2 = "https://ams.vendor.example/api/2/";
	protected final String TAGS_PATTERN = "";
	/**
	 * Chosen in init; it selects the root URL, the secret key, the query prefix and whether the
	 * Base64 output is also URL-encoded.
	 */
	protected BackendVersion version;
	private String rootUrl;
	protected String backendAccount = null;
	protected String backendKey = null;
	private Pattern pattern;
	protected boolean debugMode = false;
	protected boolean verboseMode = false;
	private String backendSecretKey = null;
	protected String namespace;
	private Context context;
	/**
	 * Only stores the context; nothing else is usable until init has run.
	 */
	public BackendBaseImpl(Context context) {
		super(context);
		this.context = context;
	}
	
	/**
	 * Shorthand with no account, key or entity list, which is what Version1 passes.
	 */
	protected void init(String namespace, BackendVersion version) {
		init(null, null, version, namespace, null);
	}
	
	protected void init(String backendAccount, String backendKey, BackendVersion version, String namespace, List<Class<?>> localEntities) {
		// Only non-Version1 backends open the local database and register localEntities, which
		// managedObjectWithIdentifier and updateManagedObject then rely on.
		if (version != BackendVersion.Version1) {
			onCreate();
			getHelper().setDataClasses(localEntities);
		}
		this.backendAccount = backendAccount;
		this.backendKey = backendKey;
		this.namespace = namespace;
		// version must be assigned before the two setters below, because both switch on it.
		this.version = version;
		setSecretKeyForBackendVersion();
		setRootURLForBackendVersion();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void setVerboseMode(boolean verboseMode) {
		this.verboseMode = verboseMode;
	}
	
	@Override
	public void setDebugMode(boolean debugMode) {
		this.debugMode = debugMode;
	}
	
	
	/**
	 * Get selected version for backend
	 * @return
	 */
	public BackendVersion getVersion()
	{
		return version;
	}

	/**
	 * Get name for the account that is being used
	 * @return
	 */
	public String getBackendAccount()
	{
		return backendAccount;
	}
	
	@Override
	public ManagedObject managedObjectWithIdentifier(String identifier) {
		ManagedObject bean;
		Class<?> entity = entityClassFromIdentifier(identifier);
		if (entity == null)
			bean = null;
		else
		{
			Dao dao;
			try {
				dao = getHelper().getDao(entity);
			} catch (SQLException e) {
				throw new RuntimeException(e);
			}
			try {
				bean = (ManagedObject) dao.queryForId(identifier);
				if (bean == null)
				{
					bean = (ManagedObject) BackendReflection.
									createNewInstanceAndInsertID
									(identifier, entity, identifier);
					try {
						dao.create(bean);
					} catch (SQLException e) {
						throw new RuntimeException(e);
					}
				}
				else {
					dao.refresh(bean);
				}
			} catch (SQLException e) {
				throw new RuntimeException(e);
			}
		}
		return bean;
	}
	
	@Override
	public boolean updateManagedObject(ManagedObject object) {
		boolean result = false;
		Class<?> entity = entityClassFromIdentifier(object.getID());
		if (entity!=null) {
			try {
				Dao dao = getHelper().getDao(entity);
				result = (dao.update(object))==1;
			} catch (SQLException e) {
				throw new RuntimeException(e);
			}
		}
		return result;
	}
	
	protected String getRootURL() {
		/** Returns the RootUrl, can be overridden **/
		return rootUrl;
	}
	
	/**
	 * Adds the parts, in list order, to a multipart entity on a POST to requestURL; the request is
	 * returned unsent.
	 */
	protected HttpPost generateHttpRequest(String requestURL, List<FormBodyPart> bodyParts) {
		getHttpClientWithDefaultTimeout();
		HttpPost postRequest = new HttpPost(requestURL);
		MultipartEntity reqEntity = new MultipartEntity(); 

		Charset.forName(context.getString(R.string.CommonEncoding));
		for (FormBodyPart part : bodyParts) {
			reqEntity.addPart(part);
		}
		postRequest.setEntity(reqEntity);  
		return postRequest;
	}
	
	private HttpClient getHttpClientWithDefaultTimeout() {
		HttpParams params = new BasicHttpParams();
		// Connection timeout in milliseconds; no socket timeout is set, so reads keep the client
		// default.
		int timeoutConnection = 100000; //100 seconds
		HttpConnectionParams.setConnectionTimeout(params, timeoutConnection);
		HttpClient httpclient = new DefaultHttpClient(params);
		return httpclient;
	}
	
	/**
	 * Scrambles the request and combines it with the root URL into a GET that is returned unsent.
	 */
	protected HttpGet getWithRequest(String request)
	{
		String rootURL = getRootURL();
		String tempRequest = scrambleRequest(request);
		HttpGet httpGet = new HttpGet(String.format("",rootURL, tempRequest));
		return httpGet;
	}
	
	/**
	 * The scrambled request always goes in the first part; each map entry then adds a file part
	 * named by its key, with the file's base name as file name. Each path must be an absolute
	 * file: URI string, or URI.create or new File(URI) throws IllegalArgumentException. An
	 * IOException such as a missing file is printed and null is returned, so callers must handle
	 * null.
	 */
	protected HttpPost postWithRequestAndDictionaryWithFilePaths(String request, HashMap<String, String> filepaths) {

		String requestURL = getRootURL();
		String requestString = scrambleRequest(request);
		HttpPost postRequest = null;
		Charset chars = Charset.forName(context.getString(R.string.CommonEncoding));
		try {
			FormBodyPart requestStringPart = new FormBodyPart("", new StringBody(requestString, chars));
			List<FormBodyPart> bodyparts = new ArrayList<FormBodyPart>();
			bodyparts.add(requestStringPart);
			
			if (filepaths!=null) {
				for (String propertyName : filepaths.keySet()) {
					String filePath = filepaths.get(propertyName);
					
					File file = new File(URI.create(filePath));
					String filePathName = file.getName();
					
					FormBodyPart filePart = new FormBodyPart(propertyName, new InputStreamBody(new FileInputStream(file), 
							filePathName));
					bodyparts.add(filePart);
				}
				
			}
			postRequest = generateHttpRequest(requestURL, bodyparts);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return postRequest;
	}
	
	protected HttpUriRequest postWithRequest(String request) {
		return postWithRequestAndDictionaryWithFilePaths(request, null);
	}

	/**
	 * Returns null unless the identifier splits into exactly two dot-separated parts with a
	 * non-empty first part and the class built from namespace and that capitalized part can be
	 * loaded; a missing class is swallowed.
	 */
	private Class<?> entityClassFromIdentifier(String identifier)
	{
		Class<?> entity = null;
		String entityClassName = BackendUtils.elementTypeFromIdentifier(identifier);
		if (entityClassName!=null && (entityClassName == null || entityClassName.length() != 0)) {
			String fullClassName =  String.format("", 
													namespace,
													StringUtils.captializeFirstCharInFirstWord(entityClassName));
			try {
				entity = Class.forName(fullClassName);
			} catch (ClassNotFoundException e) { }
			
		}
		return entity;
	}
	
	private void setSecretKeyForBackendVersion()
	{
		switch (version) {
		case Version1:
			backendSecretKey = backendSecretKey1;
			break;
		case Version2:
			backendSecretKey = backendSecretKey2;
			break;
		default:
			throw new IllegalArgumentException("Invalid backend version");
		}
	}
	
	private void setRootURLForBackendVersion()
	{
		switch (version) {
		case Version1:
			rootUrl = backendRoot1;
			break;
		case Version2:
			rootUrl = backendRoot2;
			break;
		default:
			throw new IllegalArgumentException("Invalid backend version");
		}
	}
	
	/**
	 * Prepends the rootRequest parameters, XORs the whole string with the version's secret key and
	 * Base64-encodes it; Version1 also URL-encodes the result so Base64 characters such as '+',
	 * '/' and '=' survive inside a URL.
	 */
	protected String scrambleRequest(String request)
	{
		String rootRequest = rootRequest();
		String fixedRequestString = String.format("", rootRequest, request);
		String xorredRequestString = CryptoFactory.getStringByPerformingXOR(fixedRequestString, backendSecretKey);
		
		String base64Representation;
		// In case of v1 we have to urlEncode the base64 string
		if (version==BackendVersion.Version1)
			base64Representation = URLEncoder.encode(Encoding.base64FromString(xorredRequestString));
		else // v2
			base64Representation = Encoding.base64FromString(xorredRequestString);
		
		return base64Representation;
	}
	
	
	/**
	 * Builds the identifying parameters for the current version; appendQueryParameter
	 * percent-encodes each value.
	 */
	private String rootRequest() {

		Uri.Builder uriBuilder = new Uri.Builder();
		
		if (version == BackendVersion.Version1) {
			uriBuilder.appendQueryParameter("", "1");
			uriBuilder.appendQueryParameter("appID",Application.getPackageName(context));
			uriBuilder.appendQueryParameter("",Application.getVersionName(context));
			uriBuilder.appendQueryParameter("lang",Device.getDeviceLanguage());
			uriBuilder.appendQueryParameter("deviceID",Device.getDeviceID(context));
			uriBuilder.appendQueryParameter("deviceType","Android");
		}
		else if (version == BackendVersion.Version2) {
			uriBuilder.appendQueryParameter("client", backendAccount);
			uriBuilder.appendQueryParameter("secret", backendKey);
			uriBuilder.appendQueryParameter("deviceID",Device.getDeviceID(context));
		}

        Uri uri = uriBuilder.build();
        String query = uri.toString();
        // A builder holding only query parameters renders as "?client=c1&secret=k&deviceID=d", so
        // the leading '?' is dropped to give "client=c1&..." for joining with the request.
        if (query.charAt(0)=='?') {
        	query = query.substring(1);
        }
        
		return query;
	}
}
