/*
 * Subtype of BackendException that carries only a message and adds no state.
 */
package no.lanlelin.various.exceptions;

public class NotValidResponseException extends BackendException {

	public NotValidResponseException(String exception){
		super(exception);
	}
}
