/*
 * Builds form-encoded POST requests for the Version2 backend protocol: saving objects, deleting
 * them, running stored queries and calling custom scripts. Each batch method turns its items into
 * one string of "&N_key=value" pairs, where N is the item's 1-based position in the batch, and
 * hands it to postWithRequest or postWithRequestAndDictionaryWithFilePaths from the base class.
 * The single-item methods wrap their argument in a one-element list and call the batch method.
 * Saving reads the object's fields by reflection and sends each value to the request string or the
 * file-upload map, or drops it. Delete and custom calls check that account and key are set before
 * building anything.
 */
package no.lanlelin.network.backend;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import no.lanlelin.network.backend.parser.ManagedObject;
import no.lanlelin.utilities.StringUtils;
import no.lanlelin.various.exceptions.BackendException;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;

public class BackendVersion2Impl extends BackendBaseImpl implements BackendVersion2
{
	/**
	 * The base constructor runs first, then init stores account, key, namespace and class list
	 * with the version fixed to Version2, which verifyBackendInformation later compares against.
	 */
	protected BackendVersion2Impl(Context context, String account, String key, String namespace1, List<Class<?>> list)
	{
		super(context);
		super.init(account, key, BackendVersion.Version2,namespace1, list);
	}
	
	/**
	 * Returns null for an empty list. For two objects of class Car with ids a and b, the string is
	 * "&1_a=put&1_type=Car&1_id=a" followed by that object's fields as "&1x_name=...", then the
	 * same block numbered 2. Fields named id in any case, and fields listed in ignoringProperties,
	 * are skipped, and null fields add nothing.
	 */
	public HttpUriRequest putPostForObjects(List<ManagedObject> objectsToSave, List<String> ignoringProperties, boolean shouldStripNamespaceFromClass)
	{
		HttpPost response = null;
		if (objectsToSave.size() == 0)
			return response;
		
		String request = "";
		HashMap<String, String> filesToUpload = new HashMap<String, String>();
		// The 1-based object number is the prefix of every key for this object, and it also keys
		// its file uploads.
		int val = 0;
		for (ManagedObject object : objectsToSave)
		{
			val++;
            String objectName = object.getClass().getName();
            // Keeps only the simple class name, so "no.lanlelin.model.Car" becomes "Car".
            if(shouldStripNamespaceFromClass && objectName.length()>2){
                objectName = object.getClass().getName();
                objectName = objectName.substring(objectName.lastIndexOf('.') + 1);
            }
			// The type is the full class name unless stripping applies; class names of two
			// characters or fewer are never stripped.
			request += String.format("&%d_a=put&%d_type=%s", val, val, objectName);
			request = appendObjectIdentifier(object, request, val);
			
			// getDeclaredFields returns only fields declared on the object's own class, so
			// inherited fields are never sent.
			Field[] properties = object.getClass().getDeclaredFields();
			Class<? extends ManagedObject> clazz = object.getClass();

			for (Field theStupidProperty : properties)
			{
				String propertyName = theStupidProperty.getName();
				if ((ignoringProperties != null && ignoringProperties.contains(propertyName)) || propertyName.equalsIgnoreCase("id"))
					continue;

				Object propertyObject;
				try
				{
					String fieldName = theStupidProperty.getName();
					Field field = clazz.getDeclaredField(fieldName);
					
					// Field.get throws IllegalAccessException when the field is not accessible
					// from here. That is caught below, and only this field is left out.
					propertyObject = field.get(object);
					if (propertyObject != null)
					{
						// The file check runs before the URL check, so a string matching both goes
						// to the upload map. Uploads are keyed like the other properties, by object
						// number and field name ("1x_photo"), so each object keeps its own file.
						if (isPropertyObjectFile(propertyObject))
						{
							filesToUpload.put(String.format("%dx_%s", val, fieldName), (String)propertyObject);
						}
						else if (isPropertyObjectAppsURL(propertyObject))
						{
							// Strings matched by isPropertyObjectAppsURL are not sent at all.
							continue;
						} else request = appendPropertyWithName(propertyName, propertyObject, request, val);
					}
				} catch (UnsupportedEncodingException e) {
					// A failure on one field is printed and only that field is dropped; the loop
					// goes on with the remaining fields and objects.
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (NoSuchFieldException e) {
					e.printStackTrace();
				}
			}
		}
		if(request!= null && request.toString().length() == 0)
			request = null;
		
		// Files collected from every object in the batch go into this same request, next to the
		// string.
		response = postWithRequestAndDictionaryWithFilePaths(request, filesToUpload);
		return response;
	}
	
	/**
	 * Wraps the object in a one-element list, so the result is the same as a batch of one.
	 */
	public HttpUriRequest putPostForObject(ManagedObject object, List<String> ignoringProperties, boolean shouldStripNamespaceFromClass)
	{
		ArrayList<ManagedObject> objectsToSave = new ArrayList<ManagedObject>();
		objectsToSave.add(object);
		return putPostForObjects(objectsToSave, ignoringProperties, shouldStripNamespaceFromClass);
	};
	
	/**
	 * Same as the overload above, with no ignored properties.
	 */
	public HttpUriRequest putPostForObject(ManagedObject object, boolean shouldStripNamespaceFromClass)
	{
		ArrayList<ManagedObject> objectsToSave = new ArrayList<ManagedObject>();
		objectsToSave.add(object);
		return putPostForObjects(objectsToSave, null, shouldStripNamespaceFromClass);
	};

	/**
	 * Credentials are checked first, so a missing account or key throws BackendException even for
	 * null or empty input. An object without an ID aborts the whole batch with a RuntimeException
	 * wrapping a BackendException, before any request exists. Any other failure inside the loop is
	 * also rethrown unchecked.
	 */
	public HttpUriRequest deletePostForObjects(List<ManagedObject> objectsToDelete) throws BackendException
	{
		verifyBackendInformation(this.version);
		HttpUriRequest request = null;

		if(objectsToDelete == null || objectsToDelete.size() == 0){
			return request;
        }

		String result = "";
		int index = 0;
		while (index < objectsToDelete.size())
		{
			ManagedObject object = objectsToDelete.get(index);
			if (StringUtils.isEmptyOrNull(object.getID()))
				throw new RuntimeException(new BackendException("A managed object your trying to delete is missing it's ID field"));

			try
			{
				getHelper().getDao(object.getClass());
				String elementType = BackendUtils.elementTypeFromIdentifier(object.getID());
				// For two objects the string becomes
				// "&1_a=delete&1_type=T&1_id=X&2_a=delete&2_type=U&2_id=Y". The type is derived
				// from each ID by BackendUtils.
				result += String.format("&%s_a=delete&%s_type=%s&%s_id=%s",
                        index + 1, index + 1, elementType, index + 1, object.getID());
				index++;
			} catch (Exception e)
			{
				throw new RuntimeException(e);
			}
		}
		
		// The loop always writes text for a non-empty list, so null comes back only for null or
		// empty input.
		if (!StringUtils.isEmptyOrNull(result))
            request = postWithRequest(result);

		return request;
	}
	
	public HttpUriRequest deletePostForObject(ManagedObject managedObjectToDelete) throws BackendException
	{
		// A null object returns null without reaching the credential check.
		return managedObjectToDelete != null ? deletePostForObjects(Arrays.asList(managedObjectToDelete)) : null;
	}

	/**
	 * Credentials are not checked here. Queries are numbered from 1, and each query's parameters
	 * are numbered from 1 within it. For example, the second query with parameters x and y adds
	 * "&2_a=query&2_queryKey=K&2x_p1=x&2x_p2=y". Only the parameters are URL-encoded, and an empty
	 * list still passes an empty string to postWithRequest.
	 */
	public HttpUriRequest queryPostForQueries(List<BackendQuery> queries)
	{
		String request = "";
		int queryPosition = 0;
		for (BackendQuery query : queries)
		{
			queryPosition++;
			request += String.format("&%d_a=query&%d_queryKey=%s", queryPosition, queryPosition, query.getQueryKey());
			
			List<String> params = query.getParameters();
			for (int i=0; i<params.size(); i++)
			{
				String param = params.get(i);
				request += String.format("&%dx_p%d=%s", queryPosition, i+1, encodeValue(param));
			}
		}
		HttpUriRequest queryPost = postWithRequest(request);
		return queryPost;
	}
	
	public HttpUriRequest queryPostForQuery(BackendQuery query)
	{
		List<BackendQuery> singleObjectList = new ArrayList<BackendQuery>();
		singleObjectList.add(query);
		return queryPostForQueries(singleObjectList);
	}

    /**
     * After the credential check, each custom call adds its site, script path, stage flag and one
     * pair per parameter, numbered from 1. Parameters follow the map's key iteration order. Only
     * parameter values are URL-encoded; keys, site and path go in as they are. An empty list
     * leaves the builder empty, so null is returned.
     */
    public HttpUriRequest customPostForCustoms(ArrayList<BackendCustom> backendCustoms) throws BackendException
    {
        verifyBackendInformation(this.version);
        StringBuilder request = new StringBuilder();
        int i = 1;
        for (BackendCustom custom : backendCustoms)
        {
            request.append(String.format( "&%d_a=custom", i));
            request.append(String.format( "&%d_site=%s", i, custom.site));
            request.append(String.format( "&%d_uri=%s", i, custom.scriptPath));
            request.append(String.format( "&%d_stage=%s", i, custom.stage ? "true" : "false"));
            for(Object parameterKey : custom.parameters.keySet())
                request.append(String.format( "&%dx_%s=%s", i, parameterKey, encodeValue(custom.parameters.get(parameterKey))));
            i++;
        }
        HttpUriRequest result = StringUtils.isEmptyOrNull(request.toString()) ? null : postWithRequest(request.toString());
        return result;
    }

    /**
     * Wraps the single call in a one-element list and passes on any BackendException from the
     * batch method.
     */
    public HttpUriRequest customPostForCustom(BackendCustom custom) throws BackendException
    {
        ArrayList<BackendCustom> backendCustoms = new ArrayList<BackendCustom>();
        backendCustoms.add(custom);
        HttpUriRequest result = customPostForCustoms(backendCustoms);
        return result;
    }

    //Helper methods
	private void verifyBackendInformation(BackendVersion version) throws BackendException
	{
		// Only Version2 is checked, and it needs both a non-empty account and a non-empty key.
		if (version.equals(BackendVersion.Version2) && (StringUtils.isEmptyOrNull(backendAccount) || StringUtils.isEmptyOrNull(backendKey)))
			throw new BackendException("Backend: Backend account or secret key is not set!");
	}
	
	/**
	 * Matches only String values containing the fixed substring below; values of any other type
	 * never match.
	 */
	private boolean isPropertyObjectAppsURL(Object propertyObject)
	{
		if (propertyObject instanceof String && ((String)propertyObject).contains("backend.example"))
			return true;
		else return false;
	}

	/**
	 * String.valueOf turns null into the text "null" before encoding, and form encoding turns a
	 * space into "+". UTF-8 is always supported in Java, so the catch only converts the checked
	 * exception.
	 */
	private static String encodeValue(Object value)
	{
		try
		{
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (UnsupportedEncodingException e)
		{
			throw new RuntimeException(e);
		}
	}

	/**
	 * Any String containing "file:/" is treated as a local path to upload. putPostForObjects runs
	 * this check before the URL check.
	 */
	private boolean isPropertyObjectFile(Object propertyObject)
	{
		if (propertyObject instanceof String && ((String)propertyObject).contains("file:/"))
			return true;
		else return false;
	}

	/**
	 * Appends "&N_id=ID"; the ID is not URL-encoded.
	 */
	private String appendObjectIdentifier(ManagedObject propertyObject, String request, int i)
	{
		String repr = "&%d_id=%s";
		request += String.format(repr, i, propertyObject.getID());
		return request;
	}

	/**
	 * The value is formatted by its runtime type. Strings are URL-encoded, Floats are written as
	 * they are, and Dates are formatted as "yyyy-MM-dd'T'HH:mm:ss" and then encoded. Other types
	 * are sent only when the field name ends in "Reference": the ID getter is run on the value,
	 * with the name minus "Reference" passed through StringUtils as the class name, and that ID is
	 * sent. Values such as Integer or Boolean add nothing.
	 */
	private String appendPropertyWithName(String propertyName, Object propertyObject, String request, int i) throws UnsupportedEncodingException
	{
		String repr = "&%dx_%s=%s";
		if (propertyObject instanceof String)
		{
			String data = (String)propertyObject;
			if (data.length() == 0)
				data = "";
			
			request += String.format(repr, i, propertyName, URLEncoder.encode(data, "UTF-8"));
		}
		else if (propertyObject instanceof Float)
		{
			request += String.format(repr, i, propertyName, propertyObject);
		}
		else if (propertyObject instanceof Date)
		{
			Date data = (Date)propertyObject;
			// A new SimpleDateFormat uses the device's default time zone, so the sent time is
			// local time without an offset.
			SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
			request += String.format(repr, i, propertyName, URLEncoder.encode(dateFormatter.format(data), "UTF-8"));
		}
		else if (propertyObject != null)
		{
			if (propertyName.endsWith("Reference"))
			{
				String className = StringUtils.captializeFirstCharInFirstWord(propertyName.replace("Reference", ""));
				String referenceObject = (String)BackendReflection.runGetMethod("ID", null, null, propertyObject, className);
				request += String.format(repr, i, propertyName, URLEncoder.encode(referenceObject, "UTF-8"));
			}
		}
		return request;
	}
}
