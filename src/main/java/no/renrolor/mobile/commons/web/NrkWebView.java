/*
 * A WebView that turns on JavaScript, DOM storage, a private database directory and file access at
 * construction, and records the time of every page load or reload. The three load entry points
 * stamp lastReloadTime before handing off to WebView, and getTimeSinceLastReload reports the age
 * of that stamp.
 */
package no.renrolor.mobile.commons.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.Map;

/*
	Main NRK WebView usage
*/

@SuppressLint("SetJavaScriptEnabled")
public class NrkWebView extends WebView {

	// DEBUG TAG
	private static final String TAG = NrkWebView.class.getName();
    /**
     * Epoch milliseconds of the last load or reload call; it stays 0 until the first one.
     */
    private long lastReloadTime = 0;

	// CONSTRUCTOR
	// @param Context context = app context
	// @attr AttributeSet attrs = webview attributes
	public NrkWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Javascript and local storage essentials
        WebSettings settings = getSettings();
		settings.setAllowFileAccess(true);
			// enable local storage
		settings.setDomStorageEnabled(true);
            // setup database for WebView
        settings.setDatabasePath(context.getDir("database", 0).getPath());
        settings.setDatabaseEnabled(true);
			// enable JavaScript
		settings.setJavaScriptEnabled(true);
		settings.setBuiltInZoomControls(false);
		settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
		setHorizontalScrollBarEnabled(false);
		setVerticalScrollBarEnabled(true);
		// fast rendering
		settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		// scale down if necessary
		settings.setUseWideViewPort(true);
		// With the wide viewport on, pages are zoomed out to fit the view's width when first
		// shown.
		settings.setLoadWithOverviewMode(true);
		
		settings.setBuiltInZoomControls(true);
		
	}

	public void loadUrl(String url) {
        Log.i(TAG, "loader url " + url);
        lastReloadTime = System.currentTimeMillis();
        super.loadUrl(url);
    }

    public void reload(){
        lastReloadTime = System.currentTimeMillis();
        super.reload();
    }

    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        lastReloadTime = System.currentTimeMillis();
        super.loadUrl(url, additionalHttpHeaders);
    }

    public long getTimeSinceLastReload(){
        // Before any load the stamp is 0, so the result is the full current epoch time rather than
        // a small age.
        return System.currentTimeMillis() - lastReloadTime;
    }

}
