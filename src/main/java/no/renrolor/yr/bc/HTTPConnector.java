/*
 * Performs a GET on a URL and returns the whole response body decoded as UTF-8, using one timeout
 * for connecting and for reading. Statuses outside 200 to 299 become an IOException naming the
 * status and URL.
 */
package no.renrolor.yr.bc;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;

import no.renrolor.yr.util.Const;
import no.renrolor.yr.util.Log;

/**
 * Fetches the body of a URL as a UTF-8 string (GET), with the app's HTTP timeout.
 */
public class HTTPConnector {

	public static String getStringFromUrl(String url) throws IOException, URISyntaxException {
		Log.d("HTTPConnector getting:" + url);
		HttpURLConnection connection = (HttpURLConnection) new URI(url).toURL().openConnection();
		connection.setConnectTimeout(Const.HTTP_TIMEOUT);
		connection.setReadTimeout(Const.HTTP_TIMEOUT);
		try {
			int status = connection.getResponseCode();
			// For example, 200 goes on to read the body, while 301 or 404 throws here.
			if (status < 200 || status >= 300) {
				throw new IOException("HTTP " + status + " for " + url);
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int read;
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
			in.close();
			return out.toString("UTF-8");
		} finally {
			// Runs after a returned body or any thrown exception.
			connection.disconnect();
		}
	}
}
