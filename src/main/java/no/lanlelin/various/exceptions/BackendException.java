/*
 * Checked subclass of AppsException that adds only a public message constructor.
 */
package no.lanlelin.various.exceptions;

public class BackendException extends AppsException {

	public BackendException(String exception){
		super(exception);
	}
}
