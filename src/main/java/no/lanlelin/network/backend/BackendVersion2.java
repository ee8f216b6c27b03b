package no.lanlelin.network.backend;

import java.util.ArrayList;
import java.util.List;

import no.lanlelin.network.backend.parser.ManagedObject;
import no.lanlelin.various.exceptions.BackendException;

import org.apache.http.client.methods.HttpUriRequest;

/**
 	Protocol for constructing Version2 URI requests
 */
public interface BackendVersion2 extends Backend
{
    /**
     * Creates a post request to save one object to the backend
     */
	HttpUriRequest putPostForObject(ManagedObject object, boolean shouldStripNamespaceFromClass);
    /**
     * Creates a post request to save one object to the backend
     */
	HttpUriRequest putPostForObject(ManagedObject object, List<String> ignoringProperties, boolean shouldStripNamespaceFromClass);
    /**
     * Creates a post request to save a list of objects to the backend
     */
	HttpUriRequest putPostForObjects(List<ManagedObject> objects, List<String> ignoringProperties, boolean shouldStripNamespaceFromClass);
    /**
     * Returns a query request to the backend
     */
	HttpUriRequest queryPostForQueries(List<BackendQuery> queries);
    /**
     * Returns a query request to the backend
     */
	HttpUriRequest queryPostForQuery(BackendQuery query);

	/**
	 * Builds a delete request for one object or a list. The implementation throws BackendException
	 * when the backend account or key is unset, and returns null for null or empty input.
	 */
	HttpUriRequest deletePostForObject(ManagedObject managedObject) throws BackendException;
    HttpUriRequest deletePostForObjects(List<ManagedObject> managedObject) throws BackendException;


    /**
     * Builds a request that runs one or more custom scripts on the backend. It has the same
     * credential check as the delete requests.
     */
    HttpUriRequest customPostForCustoms(ArrayList<BackendCustom> backendCustom) throws BackendException;
    HttpUriRequest customPostForCustom(BackendCustom backendCustom) throws BackendException;
}
