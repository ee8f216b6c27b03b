/*
 * Shows a meteogram inside a WebView that sits in a custom scroll view and is sized to fill the
 * screen. onViewCreated runs initGui, getPath and setData in that order. initGui sets the height,
 * forwards horizontal touch movement from the scroll view to the WebView, and maps WebView page
 * events onto the LoadingLayout's start, success and failure states. getPath reads the forecast
 * path from the arguments. setData loads either a bundled asset page or an HTML wrapper around the
 * meteogram image URL, and the layout's retry action runs setData again.
 */
package no.renrolor.yr.view.forecast.detail.meteogram;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import butterknife.Bind;

import java.io.UnsupportedEncodingException;

import no.renrolor.mobile.commons.util.AppHelper;
import no.renrolor.mobile.commons.view.UiUtil;
import no.renrolor.mobile.commons.view.loadinglayout.LoadingLayout;
import no.renrolor.mobile.commons.web.NrkWebChromeClient;
import no.renrolor.yr.R;
import no.renrolor.yr.injector.components.AppComponent;
import no.renrolor.yr.view.BaseFragment;
import no.renrolor.yr.view.util.EasterEggUtil;
import no.renrolor.yr.view.util.WebUtil;

import timber.log.Timber;

public class ForecastDetailMeteogramFragment extends BaseFragment {
    /**
     * The scroll view reports its last per-event pixel delta as the fling velocity. A 12 px delta
     * therefore becomes a WebView fling of 1200.
     */
    public static final int VELOCITY_FACTOR = 100;
    @Bind(R.id.layoutMeteogramRoot) LoadingLayout layoutMeteogramRoot;
    @Bind(R.id.webViewMeteogram) WebView webViewMeteogram;
    @Bind(R.id.layoutMeteogram) FrameLayout layoutMeteogram;
    @Bind(R.id.viewScroll) ObservableNestedScrollView viewScroll;

    private String path;

    @Override public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order is required: setData reads path, which getPath sets, and it relies on the web
        // client and retry listener that initGui installs.
        initGui();
        getPath();
        setData();
    }

    private void initGui() {
        int wantedHeight;
        final int statusBarHeight = UiUtil.getStatusBarHeight(getActivity());
        // The status bar is subtracted here once for every orientation.
        final int screenHeight = UiUtil.getScreenHeight(getContext()) - statusBarHeight;

        final int orientation = getResources().getConfiguration().orientation;

        // In any orientation other than portrait, the meteogram takes the full height below the
        // status bar. Portrait also leaves room for two action-bar heights and the navigation bar.
        if (orientation != Configuration.ORIENTATION_PORTRAIT) {
            wantedHeight = screenHeight;
        } else {
            int statusBarPadding = statusBarHeight;

            //For android 5 and newer
            if (AppHelper.isPostLollipop()) {
                // Take a screen of 1920 px, a 72 px status bar, a 168 px action bar and a 144 px
                // navigation bar. On Lollipop and newer the height is 1848 - 336 - 144 = 1368. On
                // older versions the status bar is subtracted a second time, giving 1296.
                statusBarPadding = 0;
            }

            wantedHeight = screenHeight
                    - (UiUtil.getActionBarHeightInPixels(getContext()) * 2)
                    - UiUtil.getNavigationBarHeight(getContext())
                    - statusBarPadding;
        }
        layoutMeteogram.setMinimumHeight(wantedHeight);

        // The scroll view consumes the touch events itself. Horizontal finger movement is
        // therefore passed to the WebView by hand, and the vertical component is always sent as 0.
        viewScroll.setScrollListener(new ObservableNestedScrollView.ScrollListener() {
            @Override public void onScrollChanged(final float dx, final float dy) {
                //since scroll is captured, scroll the webview horizontally
                webViewMeteogram.scrollBy((int) dx, 0);
            }

            @Override public void onFling(final float velocityX, final float velocityY) {
                //fling the webview horizontally.
                webViewMeteogram.flingScroll((int) (velocityX * VELOCITY_FACTOR), 0);
            }
        });

        // Passing true also clears cached disk files, so the meteogram image is fetched again
        // rather than taken from the cache.
        webViewMeteogram.clearCache(true);
        webViewMeteogram.getSettings().setBuiltInZoomControls(false);
        webViewMeteogram.getSettings().setDisplayZoomControls(false);

        webViewMeteogram.setWebViewClient(new WebViewClient() {
            // The error flag lasts for one page load. onPageStarted resets it and onReceivedError
            // sets it, so a later onPageFinished does not replace the failure state with success.
            public boolean webViewError;

            @Override
            public void onPageFinished(final WebView view, final String url) {
                super.onPageFinished(view, url);
                // layoutMeteogramRoot is null after unbind. The checks cover WebView callbacks
                // that arrive after the fragment's views are gone.
                if (!webViewError && layoutMeteogramRoot != null) {
                    layoutMeteogramRoot.loadingSuccesssfull();
                }
            }

            @Override public void onPageStarted(final WebView view, final String urlString, final Bitmap favicon) {
                super.onPageStarted(view, urlString, favicon);
                if (layoutMeteogramRoot != null) {
                    layoutMeteogramRoot.loadingStart();
                }
                webViewError = false;
            }

            @Override public void onReceivedError(final WebView view, final WebResourceRequest request, final WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (layoutMeteogramRoot != null) {
                    // This overload also fires for subresources. A failed meteogram image inside
                    // the wrapper page therefore marks the whole load as failed.
                    layoutMeteogramRoot.loadingFailed(getResources().getString(R.string.download_failed));
                }
                webViewError = true;
            }
        });

        webViewMeteogram.setWebChromeClient(new NrkWebChromeClient());

        // Retry calls setData again with the path already read, so no arguments are re-parsed.
        layoutMeteogramRoot.setLoadingListener(new LoadingLayout.LoadingListener() {
            @Override public void OnRetryPressed() {
                setData();
            }
        });
    }

    private void getPath() {
        final Bundle bundle = getArguments();
        // Without arguments, path stays null and setData loads nothing.
        final boolean haveTimeAndPlace = bundle != null;
        if (haveTimeAndPlace) {
            Timber.d("Found weather");
            // The key is absent from the arguments in this case, so path stays null and nothing is
            // loaded.
            path = getArguments().getString("FORECAST_PATH_KEY", null);
        }
    }

    private void setData() {
        // A null path makes this method a no-op, including on retry.
        if (path != null) {
            if (AppHelper.haveNetworkConnection(getContext())) {
                final EasterEggUtil.EasterEggPlaces easterEggPlace = EasterEggUtil.isEasterEgg(path);
                if (easterEggPlace != null) {
                    webViewMeteogram.loadUrl("file:///android_asset/" + easterEggPlace.getName().toLowerCase() + ".html");
                } else {
                    try {
                        final String url = WebUtil.getUrl(getContext(), path, WebUtil.UrlType.METEOGRAM);
                        // The html, body and img elements all have zero margin and 100% height, so
                        // the image fills the WebView vertically and overflows horizontally. That
                        // overflow is what the forwarded scroll moves. The viewport also fixes the
                        // scale and disables user zoom.
                        final String data = "<html style=\"margin:0;height:100%\"><head>" +
                                "<meta content=\"width=device-width, height=device-height, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, user-scalable=no\" name=\"viewport\">" +
                                "</head><body style=\"margin:0;height:100%\"><img style=\"margin:0;height:100%\" src=\"" + url + "\"/>" +
                                "</body></html>";
                        webViewMeteogram.loadData(data, "text/html; charset=utf-8", "UTF-8");
                    } catch (final UnsupportedEncodingException ex) {
                        Timber.e("Failed to get data for meteogram", ex);
                    }
                }
            } else {
                // With no network the failure text is shown, and the retry listener set in initGui
                // calls this method again.
                layoutMeteogramRoot.loadingFailed(getResources().getString(R.string.no_network));
            }
        }
    }

    @Override protected int getContentViewId() {
        return R.layout.fragment_meteogram;
    }

    @Override protected void inject(final AppComponent appComponent) {
        //no injection
    }
}
