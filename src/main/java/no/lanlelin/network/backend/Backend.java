package no.lanlelin.network.backend;

import no.lanlelin.network.backend.parser.ManagedObject;

public interface Backend {
	/**
	 * Set/Reset object into verbose mode, default is false
	 * @param verboseMode
	 */
	void setVerboseMode(boolean verboseMode);
	
	/**
	 * Set/Reset object into debug mode, default is false
	 * @param debugMode
	 */
	void setDebugMode(boolean debugMode);
	
	/**
	 * Get selected version for backend
	 * @return
	 */
	BackendVersion getVersion();
	
	/**
	 * Get name for the account that is being used
	 * @return
	 */
	String getBackendAccount();

	/**
	 * Get a local managed object or create one with the containing information
	 */
	ManagedObject managedObjectWithIdentifier(String identifier);
	
	/**
	 * Update values in local database, returns true if successful.
	 */
	boolean updateManagedObject(ManagedObject object);

	void onDestroy();
}
