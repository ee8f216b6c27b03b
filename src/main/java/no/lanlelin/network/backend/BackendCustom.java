/*
 * Plain holder for a site, script path, untyped parameter map and stage flag, all public and
 * assigned in the constructor.
 */
package no.lanlelin.network.backend;

import java.util.HashMap;

public class BackendCustom {
	public String site;
	public String scriptPath;
	public HashMap parameters;
	public boolean stage;
	
	public BackendCustom(String site, String scriptPath, HashMap parameters, boolean stage)
	{
		this.site = site;
		this.scriptPath = scriptPath;
		this.parameters = parameters;
		this.stage = stage;
	}
}
