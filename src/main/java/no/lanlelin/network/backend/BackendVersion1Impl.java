package no.lanlelin.network.backend;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import no.lanlelin.various.exceptions.BackendException;

import org.apache.http.client.methods.HttpUriRequest;

public class BackendVersion1Impl extends BackendBaseImpl implements BackendVersion1 {

	public BackendVersion1Impl(Context context, String namespace) {
		super(context);
		super.init(namespace, BackendVersion.Version1);
	}

	/**
	 * Get HttpUriRequest for objectID
	 * @param objectID
	 * @return
	 */
	public HttpUriRequest getURLForObjectID(String objectID) {
		postWithRequest(scrambleRequest(String.format(String.format("&1_a=get&1_ns=%s&1_objectID=%s", namespace, objectID))));
		return getWithRequest(String.format(String.format("&1_a=get&1_ns=%s&1_objectID=%s", namespace, objectID)));
		
	}

	/**
	 * Get HttpUriRequest for deletion objectID
	 * @param objectID
	 * @return
	 */
	public HttpUriRequest deleteURLForObjectID(String objectID) {
		return getWithRequest(String.format(String.format("&1_a=delete&1_global=1&1_ns=%s&1_objectID=%s", namespace, objectID)));
	}

	/**
	 * Get HttpUriRequest for putting new data into the backend (namespace), with a list of properties
	 * @param namespace
	 * @param properties
	 * @param isPublic
	 * @return
	 */
	public HttpUriRequest putURLForQuery(String namespace, List<BackendPut1> properties, boolean isPublic) {
		String request;
		if (isPublic) {
			request = String.format("&1_a=put&1_ns=%s&1_access=public", namespace);
		}
		else {
			request = String.format("&1_a=put&1_ns=%s", namespace);
		}
		
		for (BackendPut1 put : properties) {
			try {
				request += String.format("", put.getParameter(), URLEncoder.encode(put.getValue(), "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				throw new RuntimeException(e);
			}
		}
		return getWithRequest(request);
	}
	
	/**
	 * Get HttpUriRequest for a query, with optional sorting and paging
	 * @param query
	 * @param sorting
	 * @param pageSize
	 * @param pageNumber
	 * @return
	 */
	public HttpUriRequest queryURLForQuery(String query, String sorting, Integer pageSize, Integer pageNumber) {
		try {
			String request = String.format("&1_a=query&1_global=1&1_query=%s", URLEncoder.encode(query,"UTF-8").replaceAll("\\+", "%20"));
			if (sorting != null)
					request += String.format("&1_orderBy=%s", URLEncoder.encode(sorting,"UTF-8").replaceAll("\\+", "%20"));
			if (pageSize != null) {
				if (pageSize<1)
					throw new IllegalArgumentException("Wrong pageSize, has to be larger then 0");
				else {
					request += String.format("&1_pageSize=%s", pageSize);
				}
			}
			if (pageNumber != null) {
				if (pageNumber<0)
					throw new IllegalArgumentException("Wrong pageNumber, has to positive");
				else {
					request += String.format("&1_pageNumber=%s", pageNumber);
				}
			}
			else {
				if (pageSize != null && pageNumber == null) {
					throw new IllegalArgumentException("Pagesize is set, requires you to set PageNumber aswell.(min. 0)");
				}
			}
			
			request += "&1_cacheTimeSeconds=20";
			
			return getWithRequest(request);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(new BackendException(e.getMessage()));
		}
	}
	
	/**
	 * Get HttpUriRequest for querying based on the provided string, remember to urlEncode the data before!
	 * @param unencodedQuery non encoded query
	 * @return
	 */
	public HttpUriRequest rawURLForQuery(String unencodedQuery) {
		return getWithRequest(unencodedQuery);
	}
	
	public String getFirstOccuranceOfObjectID(String stringData) {
		return getFirstOccuranceOfType("objectID", stringData);
	}
	
	public String getFirstOccuranceOfType(String type, String stringData) {
		String result;
		String objectIDOpenTag = "<" + type + ">";
		String objectIDCloseTag = "</" + type + ">";
		int start = stringData.indexOf(objectIDOpenTag);
		int end;
		if (start == -1) {
			result = null;
		} else {
			stringData = stringData.substring(objectIDOpenTag.length() + start);
			end = stringData.indexOf(objectIDCloseTag);
			result = stringData.substring(0, end);
		}
		
		return result;
	}
}
