/*
 * Checked base exception that carries only a message; the protected constructor restricts creation
 * to subclasses.
 */
package no.lanlelin.various.exceptions;

public class AppsException extends Exception {

	protected AppsException(String exception){
		super(exception);
	}
}
