/*
 * The two backend protocol versions; each constant stores itself in a private field.
 */
package no.lanlelin.network.backend;

/**
 * Selected backend version
 */
public enum BackendVersion 
{
	Version1,
	Version2;
	private BackendVersion selectedVersion;
	private BackendVersion(){this.selectedVersion = this;}
}
