/*
 * Shows a bundled HTML asset in a WebView with a transparent background. initViews must run before
 * renderView, because renderView loads into the view that initViews finds.
 */
package no.renrolor.yr.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import no.renrolor.yr.R;

public class LicenseActivity extends Activity
{
    private WebView webView;
    private String urlString;

    public static final String URL_STRING_KEY = "urlstringkey";
    public static final String URL_HEADER_KEY = "urlheaderkey";
    
    @Override
	public void onCreate(Bundle savedInstanceState) {
    	
		super.onCreate(savedInstanceState);
        setContentView(R.layout.licences_activity);

        initViews();
        renderView();
	}

    

    private void initViews()
    {
    	webView = (WebView) findViewById(R.id.webview);
    	// Fully transparent ARGB, so the layout behind the web content shows through.
    	webView.setBackgroundColor(0x00000000);
    }
    
    void initComponents()
    {
    }
    
    void initListeners()
    {
    }
    
    void renderView()
    {
    	webView.loadUrl("file:///android_asset/about_no.html");
    }
}
