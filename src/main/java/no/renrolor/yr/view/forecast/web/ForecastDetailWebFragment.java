/*
 * Shows a forecast for a chosen place in a WebView, or in map mode a weather map with a layer
 * spinner, a time seek bar and a colour legend. setLocation and setItemType store the place or
 * page type and call loadPage. For ordinary pages, loadPage builds a localized URL and loads it at
 * once. For the map, it fetches the legend from MapService and, when the legend arrives, fills the
 * legend and seek bar and loads the map for the first timestamp. Spinner and seek bar changes
 * reload the map through that same legend and loadNewMap path, and the WebViewClient drives the
 * loading layout's start, success and failure states.
 */
package no.renrolor.yr.view.forecast.web;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import no.renrolor.mobile.commons.date.DateUtil;
import no.renrolor.mobile.commons.util.AppHelper;
import no.renrolor.mobile.commons.view.loadinglayout.LoadingLayout;
import no.renrolor.yr.R;
import no.renrolor.yr.injector.components.AppComponent;
import no.renrolor.yr.injector.components.DaggerForecastDetailWebFragmentComponent;
import no.renrolor.yr.model.db.ForecastPlace;
import no.renrolor.yr.model.dto.map.MapLegend;
import no.renrolor.yr.model.dto.map.MapLegendDto;
import no.renrolor.yr.model.util.LanguageUtil;
import no.renrolor.yr.model.util.MapLayerType;
import no.renrolor.yr.service.MapService;
import no.renrolor.yr.service.log.AnalyticsLogger;
import no.renrolor.yr.view.BaseFragment;
import no.renrolor.yr.view.util.LocationUtil;
import no.renrolor.yr.view.util.TranslateUtil;
import no.renrolor.yr.view.util.WebUtil;

import org.joda.time.DateTime;

import rx.functions.Action1;

import timber.log.Timber;

public class ForecastDetailWebFragment extends BaseFragment {

    @Inject
    AnalyticsLogger analyticsLogger;

    @Inject
    MapService mapService;

    @Bind(R.id.webViewForecast)
    WebView webViewForecast;

    @Nullable
    @Bind(R.id.layoutSeekBar)
    View layoutSeekBar;

    @Nullable
    @Bind(R.id.layoutSeekBarLabels)
    LinearLayout layoutSeekBarLabels;

    @Nullable
    @Bind(R.id.layoutLegend)
    View layoutLegend;

    @Nullable
    @Bind(R.id.layoutLegendItems)
    LinearLayout layoutLegendItems;

    @Nullable
    @Bind(R.id.seekBarMap)
    SeekBar seekBarMap;


    @Nullable
    @Bind(R.id.spinnerMapLayers)
    Spinner spinnerMapLayers;

    @Nullable
    @Bind(R.id.viewMapLayers)
    View viewMapLayers;

    @Bind(R.id.loadingLayout)
    LoadingLayout loadingLayout;

    /**
     * Place whose page or map is shown; while it is null, loadPage only does its network check.
     */
    private ForecastPlace forecastPlace;

    /**
     * Set by onReceivedError for a main-frame failure and cleared by onPageStarted; shared by the
     * client callbacks so a failed load is not later reported as a success.
     */
    private boolean webViewError;
    /**
     * Upper limit on how many day/hour labels addDaysToSeekBar puts under the seek bar.
     */
    private int timestampRange = 16;
    /**
     * Number of timestamps one seek bar step covers. addDaysToSeekBar sets it to 2 when there are
     * more than 36 timestamps and to 1 otherwise, and the seek bar listener multiplies progress by
     * it to pick a timestamp.
     */
    private int timestampInterval = 2;
    /**
     * Becomes true once an accepted place has a non-null path; after that, only calls with
     * fromUser true can change the place.
     */
    private boolean userHasSelected;
    /**
     * Region of the place the spinner was last set up for. It picks the layer list and the offset
     * into MapLayerType, and it is passed into the map URL.
     */
    private boolean locationInEurope;

    /**
     * Layer requested from MapService and put into the map URL; reset to the region's default
     * whenever the spinner adapter is rebuilt.
     */
    private MapLayerType mapLayerType = MapLayerType.Precipitation;
    /**
     * Page kind: MAP selects the map branch of loadPage, and every other value loads a web page
     * URL.
     */
    private WebUtil.UrlType urlType = WebUtil.UrlType.OVERVIEW;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only sets up the WebView and the retry action; no page loads until a place or type is
        // set or retry is pressed.
        initGui();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initGui() {
        initWebView();
        setRetryListener();
    }

    private void initWebView() {
        webViewForecast.clearHistory();
        // Passing true also deletes cached files on disk, so pages are fetched again.
        webViewForecast.clearCache(true);
        webViewForecast.getSettings().setJavaScriptEnabled(true);
        // Pinch zoom is enabled while the on-screen zoom buttons stay hidden.
        webViewForecast.getSettings().setBuiltInZoomControls(true);
        webViewForecast.getSettings().setDisplayZoomControls(false);

        webViewForecast.setWebViewClient(new WebViewClient() {

            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // onPageFinished also runs after a failed load, so the error flag keeps the
                // failure message from being replaced by the success state.
                if (loadingLayout != null && !webViewError) {
                    loadingLayout.loadingSuccesssfull();
                }
            }

            @Override
                public void onPageStarted(WebView view, String urlString, Bitmap favicon) {
                super.onPageStarted(view, urlString, favicon);

                if (loadingLayout != null) {
                    loadingLayout.loadingStart();
                }

                // Reset for each new load so that an earlier failure does not block this load's
                // success state.
                webViewError = false;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);

                // Failures of subresources such as images or scripts are ignored; only a failed
                // main page changes the loading state.
                if (!request.isForMainFrame()) {
                    return;
                }

                if (loadingLayout != null) {
                    // The message tells a missing connection apart from a failed download.
                    if (AppHelper.haveNetworkConnection(getContext())) {
                        loadingLayout.loadingFailed(getResources().getString(R.string.download_failed));
                    }
                    else {
                        loadingLayout.loadingFailed(getResources().getString(R.string.no_network));
                    }
                }

                webViewError = true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean possiblyExternal = false;

                // Any URL whose host is not yr.no or a subdomain of it is handed to an external
                // app, and returning true stops the WebView from loading it. Links on yr.no stay
                // inside the WebView.
                String host = Uri.parse(url).getHost();
                if (host != null) {
                    // Lowercasing with Locale.ROOT makes the host check ignore case without
                    // depending on the device's locale rules.
                    host = host.toLowerCase(Locale.ROOT);
                }
                if (host == null || !(host.equals("yr.no") || host.endsWith(".yr.no"))) {
                    try {
                        // ACTION_VIEW lets the system choose an app. When none can handle it, the
                        // error is only logged and the link is still kept out of the WebView.
                        view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                    catch (ActivityNotFoundException e) {
                        Timber.w(e, "No app can open URL");
                    }
                    possiblyExternal = true;
                }

                // Returning true makes the WebView skip the URL, and false lets it load the URL
                // itself.
                return possiblyExternal;
            }
        });
    }

    private void setRetryListener() {
        // Retry reruns loadPage with the current place and type.
        loadingLayout.setLoadingListener(new LoadingLayout.LoadingListener() {
            @Override
            public void OnRetryPressed() {
                loadPage();
            }
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_forecast_detail_web;
    }

    /**
     * A call with fromUser false is applied only until some accepted place has had a path. For
     * example, after a place with a path is set, automatic updates are ignored. A place without a
     * path leaves userHasSelected false, so later automatic updates still replace it. Every
     * accepted call reloads the page.
     */
    public void setLocation(ForecastPlace forecastPlace, boolean fromUser) {
        if (fromUser || !userHasSelected) {
            if (forecastPlace.getPath() != null) {
                userHasSelected = true;
            }

            this.forecastPlace = forecastPlace;

            loadPage();
        }
    }

    /**
     * Reloads at once with the new type; if no place is set yet, only the network check runs.
     */
    public void setItemType(WebUtil.UrlType urlType) {
        this.urlType = urlType;

        loadPage();
    }

    private void loadPage() {

        // Without a connection, the failure message is shown and nothing loads, even when no place
        // is set.
        if (!AppHelper.haveNetworkConnection(getContext())) {
            loadingLayout.loadingFailed(getResources().getString(R.string.no_network));
        }
        else if (forecastPlace != null) {
            // Blanks the WebView first, so the old page is not left visible while the map waits
            // for its legend or when no localized path exists.
            webViewForecast.loadUrl("about:blank");

            // Comparing ordinals here gives the same result as comparing the enum constants.
            if (urlType.ordinal() == WebUtil.UrlType.MAP.ordinal()) {
                // The spinner setup can change mapLayerType, so it runs before the legend is
                // requested for that layer.
                initMapLayerSpinner();

                if (seekBarMap != null) {
                    seekBarMap.setProgress(0);
                }

                if (viewMapLayers != null) {
                    viewMapLayers.setVisibility(View.VISIBLE);
                }

                // The map URL is loaded only once the legend arrives, because it needs a timestamp
                // from it.
                getMapLegend();
            }
            else {
                hideMapComponents();

                try {
                    String appLanguage = LanguageUtil.getAppLanguage(getContext());
                    String localizedPath = LanguageUtil.getLocalizedPath(appLanguage, forecastPlace.getPath());
                    // With no localized path, the WebView stays blank and the loading layout is
                    // left as it was.
                    if (localizedPath == null || localizedPath.isEmpty()) {
                        return;
                    }
                    String url = WebUtil.getUrl(getContext(), localizedPath, urlType);

                    loadUrl(url);
                }
                catch (UnsupportedEncodingException e) {
                    Timber.e("Could not load URL", e);
                }
            }
        }
    }

    /**
     * Hides the seek bar, legend and layer controls for non-map pages, skipping any view the
     * layout does not have.
     */
    private void hideMapComponents() {
        if (layoutSeekBar != null) {
            layoutSeekBar.setVisibility(View.GONE);
        }

        if (layoutLegend != null) {
            layoutLegend.setVisibility(View.GONE);
        }

        if (viewMapLayers != null) {
            viewMapLayers.setVisibility(View.GONE);
        }
    }

    private void loadUrl(String url) {
        webViewForecast.loadUrl(url);
    }

    private void getMapLegend() {
        // The raw Action1 callbacks cast their argument: a MapLegendDto on success and a Throwable
        // on error.
        bindToLifecycle(mapService.getMapLegend(mapLayerType))
            .subscribe(new Action1() {
                @Override
                public void call(Object o) {
                    setMapLegendAndSeekBar((MapLegendDto) o);
                }
            }, new Action1() {
                @Override
                public void call(Object o) {
                    handleMapLegendError((Throwable) o);
                }
            });
    }

    /**
     * On failure the error is logged and shown with a retry option, and the legend and seek bar keep
     * their previous state.
     */
    final void handleMapLegendError(Throwable throwable) {
        Timber.e(throwable, "Could not load map legend");
        if (loadingLayout != null) {
            loadingLayout.loadingFailed(getResources().getString(R.string.download_failed));
        }
    }

    /**
     * The seek bar listener and labels are set first, then the legend, then the map for the first
     * timestamp of this legend.
     */
    final void setMapLegendAndSeekBar(MapLegendDto mapLegend) {
        initSeekBar(mapLegend);
        showSeekBar(mapLegend);
        showLegend(mapLegend);
        String timeStamp = getTimestampForLayerType(mapLegend);

        loadNewMap(timeStamp);
    }

    @Nullable
    private String getTimestampForLayerType(MapLegendDto mapLegend) {
        String timeStamp = null;
        List<String> timestamps = mapLegend.getMapLayerContentDto().getTimestamps();

        if (timestamps != null) {
            timeStamp = timestamps.get(0);
        }

        return timeStamp;
    }

    /**
     * Rebuilds the adapter only when the place moves between the northern Europe and world lists,
     * or when no adapter is set yet; the selection listener is replaced on every call.
     */
    private void initMapLayerSpinner() {

        // Requires the place's weather data location; without it, the spinner and the region flag
        // are left unchanged.
        if (spinnerMapLayers != null && forecastPlace != null && forecastPlace.getWeatherDataDto() != null
            && forecastPlace.getWeatherDataDto().getLocation() != null && forecastPlace.getWeatherDataDto().getLocation().getLocation() != null) {

            boolean locationInEuropeTemp = LocationUtil.isLocationInNorthEurope(forecastPlace);

            final boolean adapterRebuilt = locationInEurope != locationInEuropeTemp || spinnerMapLayers.getAdapter() == null;
            if (adapterRebuilt) {

                // A rebuilt adapter starts the region on its default layer, Precipitation for
                // northern Europe and WorldPrecipitation elsewhere.
                mapLayerType = locationInEuropeTemp ? MapLayerType.Precipitation : MapLayerType.WorldPrecipitation;

                ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getContext(),
                    locationInEuropeTemp ? R.array.map_layers : R.array.map_layers_world, android.R.layout.simple_spinner_item);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinnerMapLayers.setAdapter(adapter);
            }

            // Updated after the comparison so the next load compares against this place's region.
            locationInEurope = locationInEuropeTemp;

            spinnerMapLayers.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                // Each new listener decides again whether to skip its first call, based on whether
                // this load set a new adapter.
                boolean firstTime = adapterRebuilt;

                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    // A Spinner reports a selection once on its own after a new adapter is set.
                    // That first call is skipped so it does not trigger a second legend fetch.
                    // firstTime is true only when the adapter was rebuilt on this load.
                    if (firstTime) {
                        firstTime = false;
                    }
                    else {

                        int i = position;

                        // World layers come after the nine European ones in MapLayerType
                        if (!locationInEurope) {
                            i = (position + 9);
                        }

                        // Outside Europe, position 0 gives values()[9] and position 2 gives
                        // values()[11].
                        mapLayerType = MapLayerType.values()[i];

                        analyticsLogger.mapLayerChanged(mapLayerType);
                        // A layer change fetches the legend again, which resets the seek bar to 0
                        // and loads the first timestamp of the new layer.
                        getMapLegend();
                    }
                }

                public void onNothingSelected(AdapterView<?> parent) {}
            });
        }
        else {
            Timber.w("initMapLayerSpinner: Not getting data for forecast.");
        }
    }

    /**
     * The listener captures this legend, so seek bar moves read the timestamps of the most
     * recently shown legend.
     */
    private void initSeekBar(final MapLegendDto mapLegend) {
        if (seekBarMap != null) {

            seekBarMap.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Only moves made by the user reload the map; setProgress calls from code do
                    // not.
                    if (fromUser) {
                        setTextStyleToSeekBarItem(progress);

                        if (mapLegend != null && mapLegend.getMapLayerContentDto() != null && mapLegend.getMapLayerContentDto().getTimestamps() != null
                            && !mapLegend.getMapLayerContentDto().getTimestamps().isEmpty()) {

                            // Each step covers timestampInterval timestamps. With 48 timestamps
                            // the interval is 2, so progress 5 loads timestamps.get(10).
                            String timeStamp = mapLegend.getMapLayerContentDto().getTimestamps().get(progress * timestampInterval);
                            loadNewMap(timeStamp);
                        }
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        }
    }

    /**
     * Builds the map URL from the place's weather data, the current layer, the region and the
     * given timestamp; forecastPlace is set by loadPage before any legend request.
     */
    private void loadNewMap(String timestamp) {
        String url = WebUtil.getMapWebViewUrl(getContext(), forecastPlace.getWeatherDataDto(), mapLayerType, timestamp, locationInEurope);
        loadUrl(url);
    }

    /**
     * Label i matches seek bar position i. The selected label keeps its typeface with bold added,
     * and every other label goes back to the default normal face.
     */
    private void setTextStyleToSeekBarItem(int progress) {
        if (layoutSeekBarLabels != null) {
            for (int i = 0; i < layoutSeekBarLabels.getChildCount(); i++) {
                TextView textViewLegendItem = (TextView) layoutSeekBarLabels.getChildAt(i);

                if (progress == i) {
                    textViewLegendItem.setTypeface(textViewLegendItem.getTypeface(), Typeface.BOLD);
                }
                else {
                    textViewLegendItem.setTypeface(null, Typeface.NORMAL);
                }
            }
        }
    }

    /**
     * Rebuilds the legend each time: one fixed-width column per entry, with a caption above a
     * two-tone colour bar.
     */
    private void showLegend(MapLegendDto mapLegendDto) {

        if (layoutLegend != null) {
            layoutLegend.setVisibility(View.VISIBLE);
        }

        if (layoutLegendItems != null) {

            layoutLegendItems.removeAllViews();

            int mapLegendWidth = getResources().getDimensionPixelSize(R.dimen.map_legend_item_width);
            int mapLegendColorsHeights = getResources().getDimensionPixelSize(R.dimen.map_legend_item_colors_height);

            LinearLayout.LayoutParams layoutParamsOuter = new LinearLayout.LayoutParams(mapLegendWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            LinearLayout.LayoutParams layoutParamsColors = new LinearLayout.LayoutParams(mapLegendWidth, mapLegendColorsHeights);

            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Height 0 with weight 1 makes the two colour views split the bar height evenly
            // against the weight sum of 2.
            LinearLayout.LayoutParams colorParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
            colorParams.weight = 1.0f;

            String unit = mapLegendDto.getMapLayerContentDto().getUnit();
            List<MapLegend> legend = mapLegendDto.getMapLayerContentDto().getLegend();
            // Reverses the list held by the DTO, so entries are laid out from last to first.
            Collections.reverse(legend);

            for (MapLegend mapLegend : legend) {

                LinearLayout linearLayoutOuter = new LinearLayout(getContext());
                linearLayoutOuter.setLayoutParams(layoutParamsOuter);
                linearLayoutOuter.setOrientation(LinearLayout.VERTICAL);

                LinearLayout linearLayoutColors = new LinearLayout(getContext());
                linearLayoutColors.setLayoutParams(layoutParamsColors);
                linearLayoutColors.setOrientation(LinearLayout.VERTICAL);
                linearLayoutColors.setWeightSum(2.0f);

                TextView textView = createLegendText(textParams, mapLegend, unit);

                String colorString = mapLegend.getColor();
                // Color.parseColor accepts forms such as #RRGGBB and throws
                // IllegalArgumentException for strings it cannot parse.
                int color = Color.parseColor(colorString);
                View viewPrimaryColor = createPrimaryColorView(colorParams, color);
                View viewSecondaryColor = createSecondaryColorView(colorParams, color);

                linearLayoutColors.addView(viewPrimaryColor);
                linearLayoutColors.addView(viewSecondaryColor);

                linearLayoutOuter.addView(textView);
                linearLayoutOuter.addView(linearLayoutColors);

                layoutLegendItems.addView(linearLayoutOuter);
            }
        }

    }

    @NonNull
    private View createPrimaryColorView(LinearLayout.LayoutParams colorParams, int color) {
        View viewPrimaryColor = new View(getContext());
        viewPrimaryColor.setLayoutParams(colorParams);
        viewPrimaryColor.setBackgroundColor(color);
        return viewPrimaryColor;
    }

    @NonNull
    private View createSecondaryColorView(LinearLayout.LayoutParams colorParams, int color) {
        int secondaryColor = getSecondaryColor(color);
        View viewSecondaryColor = createPrimaryColorView(colorParams, secondaryColor);
        return viewSecondaryColor;
    }

    /**
     * Scales the HSV value by 0.9 to get a slightly darker shade of the same hue: value 1.0
     * becomes 0.9, and 0.5 becomes 0.45.
     */
    private int getSecondaryColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] *= 0.9f;
        return Color.HSVToColor(hsv);
    }

    @NonNull
    private TextView createLegendText(LinearLayout.LayoutParams textParams, MapLegend mapLegend, String unit) {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setLayoutParams(textParams);
        textView.setBackgroundColor(Color.BLACK);
        textView.setTextColor(Color.WHITE);

        String text = getTextForMapLegend(mapLegend, unit);

        textView.setText(text);
        return textView;
    }

    /**
     * Moves a bracketed part onto its own line and appends the unit: "a (b)" with unit "mm"
     * becomes "a \nb mm".
     */
    private String getTextForMapLegend(MapLegend mapLegend, String unit) {
        String text = mapLegend.getText();

        if (text.contains("(") && text.contains("")) {
            text = text.replace("(", "\n").replace(")", "");
        }

        if (unit != null) {
            text = text + " " + unit;
        }
        return text;
    }

    /**
     * Resets progress to 0 to match the first timestamp that setMapLegendAndSeekBar loads, then
     * rebuilds the labels.
     */
    private void showSeekBar(MapLegendDto mapLegend) {

        if (seekBarMap != null) {
            seekBarMap.setProgress(0);
        }

        if (layoutSeekBar != null) {
            layoutSeekBar.setVisibility(View.VISIBLE);

            // The UV forecast layer hides the seek bar, but its labels are still rebuilt below.
            if (mapLayerType.ordinal() == MapLayerType.UVForecast.ordinal()) {
                layoutSeekBar.setVisibility(View.GONE);
            }
        }

        if (layoutSeekBarLabels != null) {
            layoutSeekBarLabels.removeAllViews();

            List<String> timestamps = mapLegend.getMapLayerContentDto().getTimestamps();
            addDaysToSeekBar(timestamps);
        }
    }

    /**
     * Makes one label for every timestampInterval-th timestamp. For example, 48 timestamps give an
     * interval of 2 and 24 labels, of which 16 are added, while 30 timestamps give an interval of
     * 1.
     */
    private void addDaysToSeekBar(List<String> timestamps) {

        if (timestamps != null) {
            // Width 0 with equal weights shares the bar width evenly among the labels.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.weight = 1.0f;

            DateTime lastDate = null;

            timestampInterval = timestamps.size() > 36 ? 2 : 1;

            List<TextView> timestampList = new ArrayList<>();
            for (int i = 0; i < timestamps.size(); i++) {
                if (i % timestampInterval == 0) {
                    String timestamp = timestamps.get(i);

                    TextView textViewTimeStamp = new TextView(getContext());
                    textViewTimeStamp.setLayoutParams(layoutParams);
                    textViewTimeStamp.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);

                    if (i == 0) {
                        // The first label starts bold to match the seek bar reset to position 0.
                        textViewTimeStamp.setTypeface(null, Typeface.BOLD);
                    }

                    Date date = DateUtil.convertIsoStringWithTToDate(timestamp);
                    DateTime dateTime = new DateTime(date);

                    String dayText = getDayForDate(lastDate, dateTime);
                    // Remembers the previous label's date so the day name appears only when the
                    // day changes.
                    lastDate = dateTime;

                    textViewTimeStamp.setText(dayText);

                    timestampList.add(textViewTimeStamp);
                }
            }

            // Labels are capped at timestampRange, which is 16.
            int labelCount = Math.min(timestampList.size(), timestampRange);

            for (int i = 0; i < labelCount; i++) {
                layoutSeekBarLabels.addView(timestampList.get(i));
            }

        }
    }

    /**
     * Compares only the day of month. A day's first label shows the short day name, a newline and
     * the two-digit hour; later labels that day show a newline and the hour only, so the hours
     * line up in one row.
     */
    private String getDayForDate(DateTime lastDate, DateTime dateTime) {
        String dayText;

        if (lastDate != null && lastDate.getDayOfMonth() == dateTime.getDayOfMonth()) {
            dayText = "\n" + dateTime.toString("HH");
        }
        else {
            String day = TranslateUtil.translateShortDay(getContext(), dateTime);

            dayText = day + "\n" + dateTime.toString("HH");
        }
        return dayText;
    }

    @Override
    protected void inject(AppComponent appComponent) {
        // Fills the injected analytics logger and map service through a Dagger component built on
        // the app component.
        DaggerForecastDetailWebFragmentComponent.builder()
            .appComponent(appComponent)
            .build()
            .inject(this);
    }
}
