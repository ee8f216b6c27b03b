/*
 * Version1 backend contract: methods return HttpUriRequest objects for getting, deleting, putting
 * and querying objects by namespace or ID, and helpers read the first value of a tag from a
 * response string.
 */
package no.lanlelin.network.backend;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.client.methods.HttpUriRequest;

public interface BackendVersion1 extends Backend {
	HttpUriRequest getURLForObjectID(String objectID);
	HttpUriRequest deleteURLForObjectID(String objectID);
	HttpUriRequest putURLForQuery(String namespace, List<BackendPut1> properties, boolean isPublic);
	HttpUriRequest queryURLForQuery(String entityList, String sortingList, Integer pageSize, Integer pageNumber) throws UnsupportedEncodingException;
	HttpUriRequest rawURLForQuery(String query);
	String getFirstOccuranceOfObjectID(String stringValue);
	String getFirstOccuranceOfType(String type, String stringValue);
}
