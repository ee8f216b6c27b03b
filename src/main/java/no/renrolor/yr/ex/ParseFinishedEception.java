/*
 * Unchecked exception carrying only a message, so methods can throw it without declaring it.
 */
package no.renrolor.yr.ex;

public class ParseFinishedEception extends RuntimeException 
{

   	private static final long serialVersionUID = 3553532731639756340L;

	public ParseFinishedEception(String msg)
	{
        super(msg);
	}
}
