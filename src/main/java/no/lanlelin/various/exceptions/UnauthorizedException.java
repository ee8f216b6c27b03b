/*
 * An IOException that carries a message, so I/O catch blocks and throws clauses cover it.
 */
package no.lanlelin.various.exceptions;

import java.io.IOException;

public class UnauthorizedException extends IOException {
	public UnauthorizedException(String s){
		super(s);
	}
}
