package no.lanlelin.network.backend;

/**
 * One property (parameter name and value) of a version-1 put request.
 */
public class BackendPut1 {

	private final String parameter;
	private final String value;

	public BackendPut1(String parameter, String value) {
		this.parameter = parameter;
		this.value = value;
	}

	public String getParameter() {
		return parameter;
	}

	public String getValue() {
		return value;
	}
}
