/*
 * Shows the forecast for one place, picked by position from MainActivity's static
 * forecastPlacesList, or MainActivity.favoritePlace when the position is negative. Portrait shows
 * a list of entries grouped by day, and landscape shows a meteogram in a WebView. onCreate
 * resolves the place, then runs initViews, setSections and setAdapterToList in that order, because
 * the adapter step reads the foreCastList that setSections builds. onConfigurationChanged switches
 * between the two layouts and loads the meteogram on demand through startWebView.
 * WebActivityClient reports the load outcome back through webViewIsLoaded and the static
 * WEB_ERROR_DESCRIPTION.
 */
package no.renrolor.yr.activity;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Display;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import no.lanlelin.utilities.DateFormatterUtil;
import no.renrolor.yr.R;
import no.renrolor.yr.activity.adapter.ForecastAdapter;
import no.renrolor.yr.business.data.ForecastData;
import no.renrolor.yr.business.data.ForecastPlace;
import no.renrolor.yr.business.managers.AnalyticsManager;
import no.renrolor.yr.business.managers.StatisticsManager;
import no.renrolor.yr.business.utils.StaticHelper;

public class ForecastActivity
        extends ListActivity
{
    private TextView titleTextView;
    private List<ForecastData> forecastDataList;
    private ProgressDialog progressBar;
    private LinearLayout webLayout;
    private LinearLayout listLayout;
    private RelativeLayout todayLayout;
    public static final String FORMAT_DAY = "dd";
    public static final String PLACE_POSITION_EXTRA_KEY = "PLACE_POSITION_EXTRA_KEY";
    /**
     * Format pattern whose %s receives forecastPlace.link; startWebView uses this SVG form on API
     * 11 and above and the PNG form below that.
     */
    private static final String URL_METEOGRAM_SVG = "http://www.yr.no%savansert_meteogram.svg";
    private static final String URL_METEOGRAM_PNG = "http://www.yr.no%savansert_meteogram.png";
    /**
     * Static, so it is shared by every instance; it is non-null after a web load error, and it
     * blocks the meteogram until the next onCreate resets it.
     */
    private static String WEB_ERROR_DESCRIPTION;

    /**
     * Index into MainActivity.forecastPlacesList, where a negative value selects
     * MainActivity.favoritePlace; it is also returned as the result code when the user deletes.
     */
    private int placePosition = 0;
    /**
     * Set when a page finishes while the progress dialog is still up; it stops later rotations
     * from reloading the meteogram.
     */
    private boolean webViewIsLoaded = false;
    public ForecastPlace forecastPlace;
    /**
     * Holds String day headers and ForecastData items interleaved in display order, and is read by
     * setAdapterToList.
     */
    private ArrayList<Object> foreCastList;
    private ForecastAdapter forecastAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forecast_activity);
        WEB_ERROR_DESCRIPTION = null;
        
        // Get place information sent from MainActivity
        Bundle extras = getIntent().getExtras();
        if (extras.containsKey(PLACE_POSITION_EXTRA_KEY)) {
            placePosition = extras.getInt(PLACE_POSITION_EXTRA_KEY);
        } else {
            finish();
        }
        
        if (MainActivity.forecastPlacesList == null) {
            finish();
        } else {
            
            if (placePosition > -1) {
                // Return if no places exist
                if (MainActivity.forecastPlacesList.size() == 0 || MainActivity.forecastPlacesList.size() < (placePosition + 1)) {
                    finish();
                    return;
                }
                forecastPlace = MainActivity.forecastPlacesList.get(placePosition);
            } else {
                forecastPlace = MainActivity.favoritePlace;
            }
            
            // Return to list if nothing to show
            if (forecastPlace == null || forecastPlace.weatherDataList == null) {
                finish();
                return;
            }
            forecastDataList = forecastPlace.weatherDataList;

            // Init activity
            initViews();
            setSections();
            setAdapterToList();
    
            // A start in landscape is applied by calling onConfigurationChanged directly, so the
            // meteogram appears without a rotation.
            Configuration config = getResources().getConfiguration();
            if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // Change orientation to horizontal
                onConfigurationChanged(config);
            }
            
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Tracking
        AnalyticsManager.trackView("place");
        StatisticsManager.getInstance().registerAction("Main/Place");

        // Rechecked on every resume; once the place's cache is no longer valid, the screen closes
        // and shows no stale data.
        if (forecastPlace == null || forecastPlace.weatherDataList == null ||
                !forecastPlace.hasValidCache()) {
            finish();
        }
    }

    /**
     * Expects forecastPlace to be set already, because the title is taken from it.
     */
    public void initViews() {
        titleTextView = (TextView) findViewById(R.id.forecast_title);
        titleTextView.setText(forecastPlace.placeName);

        webLayout = (LinearLayout) findViewById(R.id.yr_forecast_web);
        listLayout = (LinearLayout) findViewById(R.id.yr_forecast_details);

        // Init today layout with a quarter of the screen height
        WindowManager wm = getWindowManager();
        Display d  = wm.getDefaultDisplay();
        // Inflated without a parent and given full width and a quarter of the display height; for
        // example, a 800 px tall display gives 200 px.
        todayLayout = (RelativeLayout) getLayoutInflater().inflate(R.layout.main_place_element_large, null);
        todayLayout.setId (0);
        todayLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, d.getHeight()/4));
    }

    /**
     * Does nothing once a load has finished. Any earlier dialog is dismissed before a new one is
     * shown, so only one dialog is on screen. Cancelling the dialog finishes the whole activity.
     */
    private void startWebView() {

        if (!webViewIsLoaded) {
            WebView weatherDiagram = (WebView) findViewById(R.id.weathercast_graph);
            weatherDiagram.getSettings().setJavaScriptEnabled(true);
            weatherDiagram.clearCache(true);

            if (progressBar != null && progressBar.isShowing()) {
                progressBar.dismiss();
            }
            progressBar = ProgressDialog.show(this, null, getString(R.string.forecast_meteogram_loading));
            progressBar.setCancelable(true);
            progressBar.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    finish();
                }
            });

            weatherDiagram.setWebViewClient(new WebActivityClient(progressBar));

            // From API 11 the SVG is wrapped in inline HTML that fits the image to the view height
            // with zooming disabled. Older versions load the PNG URL directly.
            if (android.os.Build.VERSION.SDK_INT >= 11) {
                String URL = String.format(URL_METEOGRAM_SVG, forecastPlace.link);
                String data = "<html><head><meta content=\"minimum-scale=1.0, width=device-width, height=device-height, maximum-scale=1.0, user-scalable=no\" name=\"viewport\"></head><body style=\"margin:0;height:100%;\"><img style=\"margin:0;height:100%;\" src=\""+URL+"\"/></body></html>";
                weatherDiagram.loadData(data, "text/html", null);
            } else {
                String URL = String.format(URL_METEOGRAM_PNG, forecastPlace.link);
                weatherDiagram.loadUrl(URL);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Each switch is tracked before the layouts are toggled.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            AnalyticsManager.trackView("meteogram");
            StatisticsManager.getInstance().registerAction("Main/Place/Meteogram");

            // Vis graf
            listLayout.setVisibility(View.GONE);
            // WEB_ERROR_DESCRIPTION is reset in onCreate. After a load error, landscape hides the
            // list and shows no meteogram for this place.
            if (WEB_ERROR_DESCRIPTION == null) {
                webLayout.setVisibility(View.VISIBLE);
                startWebView();
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            AnalyticsManager.trackView("place");

            // Vis liste
            listLayout.setVisibility(View.VISIBLE);
            webLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Walks forecastDataList in order and adds a capitalised day header before the first entry of
     * each new day of month. For example, entries at 23:00 on the 4th and at 00:00 and 06:00 on
     * the 5th give header, item, header, item, item.
     */
    private void setSections() 
    {
        // Create section list
        foreCastList = new ArrayList<Object>();
        
        // Add first forecast in each section
        SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_DAY, Locale.getDefault());
        int forecastDay = -1;
        String day;
        for (ForecastData forecastData : forecastDataList) 
        {
            // Day of month as an int; for example, "05" parses to 5.
            int time = Integer.parseInt(sdf.format(forecastData.timeFrom));
            // forecastDay starts at -1, so the first entry always gets a header.
            if (time != forecastDay || forecastDay == -1) {

                // Convert date to string
                day = DateFormatterUtil.getStringFromDate(forecastData.timeFrom, "EEEE, dd. MMMM", this);
                day = StaticHelper.capitalizeString(day);

                foreCastList.add(day);
            }
            foreCastList.add(forecastData);
            forecastDay = time;
        }
        
    }
    
    /**
     * Routes String entries to headers and ForecastData entries to items, and skips any other
     * type. Must run after setSections.
     */
    private void setAdapterToList() 
    {
        forecastAdapter = new ForecastAdapter(getApplicationContext());

        // iterate over the list
        for (Object mData: foreCastList) 
        { 
            if (mData instanceof ForecastData) 
            {
                forecastAdapter.addForecastItem((ForecastData) mData);
            }
            else if (mData instanceof String) 
            {
                forecastAdapter.addHeaderItem((String)mData);
            }            
        }

        setListAdapter(forecastAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = new MenuInflater(this);
        inflater.inflate(R.menu.forecast_menu, menu);
        if (forecastPlace.isGPSPlace) {
            menu.getItem(0).setEnabled(false);
        }

        if (forecastPlace.textForecasts == null || forecastPlace.textForecasts.size() == 0) {
            menu.getItem(1).setEnabled(false);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        // The place position goes back as the result code with an empty intent, and then the
        // activity closes.
        case R.id.item_delete:

            // Return removal to MainActivity
            Intent resultIntent = new Intent();
            setResult(placePosition, resultIntent);
            finish();

            return true;
        // Passes the same position, so TextForecastActivity resolves the same place, including the
        // favourite when the position is negative.
        case R.id.item_textforecast:

            Intent forecastIntent = new Intent(this, TextForecastActivity.class);
            forecastIntent.putExtra(PLACE_POSITION_EXTRA_KEY, placePosition);
            startActivity(forecastIntent);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Holds the dialog created in startWebView, so that each load callback can dismiss it.
     */
    private class WebActivityClient extends WebViewClient
    {
        private ProgressDialog progressBar;

        private WebActivityClient( ProgressDialog progressBar ) {
            this.progressBar = progressBar;
        }

        /**
         * Returning true after loadUrl keeps followed links inside this WebView.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);

            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // The loaded flag is set only while the dialog is still showing. If onReceivedError
            // has already dismissed it, the flag stays false.
            if (progressBar != null && progressBar.isShowing()) {
                progressBar.dismiss();
                webViewIsLoaded = true;
            }
        }

        @Override
        public void onReceivedError (WebView view, int errorCode, String description, String failingUrl) {
            if (progressBar != null && progressBar.isShowing()) {
                progressBar.dismiss();
            }

            // Remember the error so the meteogram is not shown again
            WEB_ERROR_DESCRIPTION = description;
        }
    }
}
