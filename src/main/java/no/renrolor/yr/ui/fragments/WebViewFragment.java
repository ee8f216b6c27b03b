/*
 * Fragment holding one WebView with JavaScript on. It loads the URL passed to newInstance and
 * handles every link itself instead of opening another app.
 */
package no.renrolor.yr.ui.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.actionbarsherlock.app.SherlockFragment;

/**
 * Shows one forecast page (overview, hour by hour, long term) in a WebView; links open in the same view.
 */
public class WebViewFragment extends SherlockFragment {

	private static final String ARG_URL = "url";

	/**
	 * The URL travels in the arguments, so it survives the fragment being recreated by the system.
	 */
	public static WebViewFragment newInstance(String url) {
		WebViewFragment fragment = new WebViewFragment();
		Bundle args = new Bundle();
		args.putString(ARG_URL, url);
		fragment.setArguments(args);
		return fragment;
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		WebView webView = new WebView(getActivity());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loading the URL here and returning true keeps every link inside this view.
				view.loadUrl(url);
				return true;
			}
		});
		// Needs the arguments set by newInstance; without them getArguments() is null.
		webView.loadUrl(getArguments().getString(ARG_URL));
		return webView;
	}
}
