/*
 * Static entry point that returns backends through their interfaces; each method builds a new
 * Version1 or Version2 implementation from its arguments, and only Version2 takes account
 * credentials and local entity classes.
 */
package no.lanlelin.network.backend;

import android.content.Context;

import java.util.List;

public class BackendFactory {
	
	private BackendFactory() { }
	
	/**
	 * Get a Backend Version1 Instance
	 */
	public static BackendVersion1 getVersion1Instance(Context context, String namespace) {
		return new BackendVersion1Impl(context, namespace);
	}
	
	/**
	 * Get a Backend Version2 Instance
	 */
	public static BackendVersion2 getVersion2Instance(Context context, String backendAccount, String backendKey, String namespace, List<Class<?>> localEntities) {
		return new BackendVersion2Impl(context, backendAccount, backendKey, namespace, localEntities);
	}
}
