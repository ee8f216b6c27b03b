/*
 * Checked exception that carries nothing but a message string.
 */
package no.renrolor.yr.ex;

public class JsonParseException extends Exception 
{

    private static final long serialVersionUID = 4024632974600068995L;

	public JsonParseException(String message)
	{
        super(message);
	}
}
