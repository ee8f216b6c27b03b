/*
 * Checked exception that carries nothing but a message string.
 */
package no.renrolor.yr.ex;

public class DbException extends Exception 
{
    private static final long serialVersionUID = -421734720267947467L;

	public DbException(String message)
	{
        super(message);
	}
	
}
