/*
 * Reports page views and clicks by building a GET request for a p.gif image whose query is a
 * positional, ampersand-separated list of fields. The installation id, app id, base URL and debug
 * flag are instance state read by each log call. Both log methods check their arguments,
 * URL-encode them, add a millisecond timestamp and hand the URL to an AsyncTask. The task opens
 * the connection off the calling thread and only reports the outcome through System.out in debug
 * mode.
 */
package no.renrolor.mobile.commons.logging.logger;

import android.os.AsyncTask;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Date;

public class LP4Logger {

    private String logUrl = "http://l.lp4.io";
    private String installationId = null;
    private String appId = null;
    private boolean debugMode = false;

    public LP4Logger(String _installationId) {
        installationId = _installationId;
    }

    public LP4Logger(String _installationId, String _app_id) {
        installationId = _installationId;
        appId = _app_id;
    }

    public void setAppId(String _app_id) {
        appId = _app_id;
    }
    public String getAppId() {
        return appId;
    }

    public void setLogUrl(String _logUrl) {
        logUrl = _logUrl;
    }
    public String getLogUrl() {
        return logUrl;
    }

    public void setDebugMode(boolean _debugMode) {
        debugMode = _debugMode;
        // The message prints only when the flag is turned on.
        if(debugMode) doDebug("debug mode on");
    }
    public boolean getDebugMode() {
        return debugMode;
    }

    public void logClick(String fromPage, String position, String toPage) throws Exception {
        // An empty or null fromPage or toPage throws before anything is sent; a null position is
        // sent as an empty field.
        if(fromPage == null || fromPage.equals("") || toPage == null || toPage.equals("")) {
            throw new Exception("Missing fromPage or toPage parameter");
        }

        if(position == null) position = "";
        doDebug("Click log: " + fromPage + " " + position + " " + toPage);

        fromPage = URLEncoder.encode("http://" + appId + "/" + fromPage, "UTF-8");
        toPage = URLEncoder.encode("http://" + appId + "/" + toPage, "UTF-8");
        position = URLEncoder.encode(position, "UTF-8");

        // Field order is installation id, "c" for click, from page, to page, two empty fields,
        // "api", position and timestamp; the timestamp makes each URL distinct.
        String url = logUrl + "/" +
        "p.gif?" +
        installationId + "&" +
        "c" + "&" +
        fromPage + "&" +
        toPage + "&" +
        "&&" +
        "api" + "&" +
        position + "&" +
        new Date().getTime();

        // The debug flag travels to the task as "yes" or "no". Errors from starting the task are
        // discarded, so a click that passes validation never throws from here.
        try {
            new doLogRequest().execute(new String[]{url, debugMode?"yes":"no"});
        } catch(Exception e) { }
    }

    public void logPageview(String page, String title, String channel) throws Exception {
        // Only the page is required; a null title or channel is sent as an empty field.
        if(page == null || page.equals("")) {
            throw new Exception("Missing fromPage or toPage parameter");
        }

        if(title == null) title = "";
        if(channel == null) channel = "";
        doDebug("Pageview log: " + page + " " + title + " " + channel);

        title = URLEncoder.encode(title, "UTF-8");
        page = URLEncoder.encode("http://" + appId + "/" + page, "UTF-8");
        channel = URLEncoder.encode(channel, "UTF-8");

        // Field order is installation id, "p" for page view, page, title, a run of empty and zero
        // fields, channel, one empty field and timestamp.
        String url = logUrl + "/" +
        "p.gif?" +
        installationId + "&" +
        "p" + "&" +
        page + "&" +
        title + "&" +
        "&0&0&0&&&&&&&" +
        channel + "&" +
        "&" +
        new Date().getTime();

        try {
            new doLogRequest().execute(new String[]{url, debugMode?"yes":"no"});
        } catch(Exception e) { }
    }

    private void doDebug(String msg) {
        if(debugMode) System.out.println("LP4 logger: " + msg);
    }

    private class doLogRequest extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... urls) {
            HttpURLConnection httpConn = null;

            // Sets a JVM-wide system property on every request.
            System.setProperty("http.maxConnections", "10");

            try {
                // This check reads the outer debug field, because the local flag is declared only
                // below it.
                if(urls == null || urls.length<2) {
                    if(debugMode) System.out.println("log request invalid");
                    return null;
                }
                String link = urls[0];
                // From here the flag passed with the URL shadows the outer field.
                boolean debugMode = urls[1].equals("yes");

                URL url = new URL(link);
                httpConn = (HttpURLConnection) url.openConnection();

                // Connect and read timeouts are 2 and 4 seconds.
                httpConn.setConnectTimeout(2000);
                httpConn.setReadTimeout(4000);

                // Reading the response code sends the request. Only in debug mode does a 200 or
                // 204 return early with a success message; otherwise control reaches the end of
                // the method.
                int responseCode = httpConn.getResponseCode();
                if ((responseCode == HttpURLConnection.HTTP_NO_CONTENT || responseCode == HttpURLConnection.HTTP_OK) && debugMode) {
                    System.out.println("log request successful");
                    return null;
                }
            } catch (SocketTimeoutException e) {
                if(debugMode) System.out.println("SocketTimeoutException: " + e.getMessage());
            } catch (IOException e) {
                if(debugMode) System.out.println("IOException: " + e.getMessage());
            } catch (Exception e) {
                if(debugMode) System.out.println("Exception: " + e.getMessage());
            } finally {
                // Runs on every path, including the early returns.
                if(httpConn != null) httpConn.disconnect();
            }

            if(debugMode) System.out.println("log request unsuccessful");
            return null;
        }
    }

}
