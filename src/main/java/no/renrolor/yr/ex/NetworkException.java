/*
 * Checked exception that carries nothing but a message string.
 */
package no.renrolor.yr.ex;

public class NetworkException extends Exception 
{

    private static final long serialVersionUID = -2199147670339966871L;

	public NetworkException(String message)
	{
        super(message);
	}
}
