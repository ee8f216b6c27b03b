package no.renrolor.yr.util;

import android.widget.Toast;

import java.io.IOException;

import no.renrolor.yr.R;
import no.renrolor.yr.bc.NetChecker;
import no.renrolor.yr.ex.NetworkException;

/**
 * Toasts use ApplicationObject's static context, so it works without an Activity. That context is
 * only set once ApplicationObject.onCreate has run.
 */
public class UiErrorHandler {
	private static UiErrorHandler instance;

	public static UiErrorHandler getInstance() {
		if (instance == null) {
			instance = new UiErrorHandler();
		}
		return instance;
	}

	/**
	 * Show a toast message with the correct text from the service
	 * 
	 * @param e
	 *            Error from the service
	 */
	public void ShowToast(Exception e) {
		// Network and IO errors get a localized text chosen by current connectivity.
		if (e instanceof NetworkException || e instanceof IOException)// NetworkException, network connection error
		{
			if (NetChecker.isOnline()) {
				Toast.makeText(ApplicationObject.mApplicationContext, R.string.error_net, Toast.LENGTH_SHORT).show(); // network connection is probably unstable
			} else {
				Toast.makeText(ApplicationObject.mApplicationContext, R.string.error_no_net, Toast.LENGTH_SHORT).show(); // no network connection
			}
		}

		else
		{
			// Any other exception shows its raw message text.
			Toast.makeText(ApplicationObject.mApplicationContext, e.getMessage(), Toast.LENGTH_SHORT).show(); //default exception user-friendly message
		}
	}

}
