package no.lanlelin.network.backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A stored backend query, called by its key with positional parameters.
 */
public class BackendQuery {

	private final String queryKey;
	private final List<String> parameters;

	public BackendQuery(String queryKey, String... parameters) {
		this.queryKey = queryKey;
		this.parameters = new ArrayList<String>(Arrays.asList(parameters));
	}

	public String getQueryKey() {
		return queryKey;
	}

	public List<String> getParameters() {
		return parameters;
	}
}
