/*
 * Checked exception that carries nothing but a message string.
 */
package no.renrolor.yr.ex;

public class LocationException extends Exception 
{

    private static final long serialVersionUID = 8972201535574428761L;

	public LocationException(String message)
	{
        super(message);
	}
}
