/*
 * Checked exception carrying only a message; initLanguageValues declares it and onCreate catches
 * it.
 */
package no.renrolor.yr.ex;

public class PreferencesException extends Exception 
{

    private static final long serialVersionUID = -254763868755091191L;

	public PreferencesException(String message)
	{
        super(message);
	}
}
