/*
 * Each call builds a new client with its own parameters and runs the request synchronously on the
 * calling thread, so Android callers must stay off the main thread; no client is shared between
 * calls.
 */
package no.lanlelin.network;

import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * Runs HTTP requests with a fresh client and 30-second connect and read timeouts; the caller reads the response.
 */
public class HttpConnection {

	/**
	 * In milliseconds; used both for connecting and for waiting on data from the socket.
	 */
	private static final int TIMEOUT = 30000;

	private static HttpClient newClient() {
		HttpParams params = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(params, TIMEOUT);
		HttpConnectionParams.setSoTimeout(params, TIMEOUT);
		return new DefaultHttpClient(params);
	}

	public static HttpResponse performRequest(HttpUriRequest request) throws IOException {
		return newClient().execute(request);
	}

	public static HttpResponse performGet(URL url) throws IOException, URISyntaxException {
		// toURI() throws URISyntaxException for a URL that is not a valid URI.
		return performRequest(new HttpGet(url.toURI()));
	}
}
