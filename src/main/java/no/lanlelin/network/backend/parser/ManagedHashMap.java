package no.lanlelin.network.backend.parser;

import java.util.HashMap;

/**
 * One parsed backend object as property name to value, with its object id and whether its result was an error.
 */
public class ManagedHashMap extends HashMap<String, String> implements ManagedObject {

	private static final long serialVersionUID = 1L;

	private String id;
	private boolean isSynced;
	private boolean error;

	public String getID() {
		return id;
	}

	public void setID(String identifier) {
		this.id = identifier;
	}

	public boolean isSynced() {
		return isSynced;
	}

	public void setIsSynced(boolean isSynced) {
		this.isSynced = isSynced;
	}

	public boolean isError() {
		return error;
	}

	public void setError(boolean error) {
		this.error = error;
	}

	public void addProperty(String name, String value) {
		put(name, value);
	}

	public String getProperty(String name) {
		return get(name);
	}

	public boolean contains(String name) {
		return containsKey(name);
	}
}
