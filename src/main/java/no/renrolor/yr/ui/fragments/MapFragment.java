/*
 * Shows a weather map layer in a WebView together with an optional colour legend and a time
 * slider. init stores the layer input and starts a MapLayerInfoTask. When that task publishes its
 * MapLayerInfo, legend rows are inflated, TimeLineHelper fills the slider and its labels, and the
 * map URL from UrlBuilder is loaded. Dragging the slider reloads the map for the chosen time. Each
 * finished page writes the lat, lon and zoom from its URL back into the shared MapLayerInput,
 * which later getMapWebViewUrl calls receive, and onPause cancels a running load.
 */
package no.renrolor.yr.ui.fragments;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import no.renrolor.yr.R;
import no.renrolor.yr.bc.UrlBuilder;
import no.renrolor.yr.bl.async.MapLayerInfoLoadTask;
import no.renrolor.yr.bo.LegendItem;
import no.renrolor.yr.bo.MapLayerInfo;
import no.renrolor.yr.bo.MapLayerInput;
import no.renrolor.yr.bo.MapLayerType;
import no.renrolor.yr.ui.util.TimeLineHelper;
import no.renrolor.yr.util.Log;
import no.renrolor.yr.util.UiErrorHandler;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

public class MapFragment extends SherlockFragment {

    private WebView webView;
    private MapLayerInput input;
    private SeekBar timeSeekBar;
    private List<TextView> timeLineLabelList;
    private ProgressBar progressBar;
    private LinearLayout legendHolderLinearLayout;
    private LinearLayout legendHolder;
    LinearLayout mTimeLineTopLabelHolder;
    private RelativeLayout timelineHolder;
    private LinearLayout timelineLabelsHolder;
    /**
     * Slider index last chosen by the user, passed to TimeLineHelper as the old position so it can
     * move the label highlight from the old index to the new one.
     */
    private int mSelectedSeekBarPosition;
    private TimeLineHelper mTimeLineHelper;
    /**
     * Created up front so onPause can query its status even if init was never called; init
     * replaces it with a fresh task because an AsyncTask can be executed only once.
     */
    private MapLayerInfoTask mMapLayerInfoTask = new MapLayerInfoTask();

    /**
     * The task's progress callback uses webView, legendHolder and the other views assigned in
     * onCreateView, so this relies on the view having been created first.
     */
    public void init(MapLayerInput input) {
        Log.m("MapFragment", "Init", input.toString());
        this.input = input;
        mMapLayerInfoTask = new MapLayerInfoTask();
        mMapLayerInfoTask.execute(input.type);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.map_layout, null);

        progressBar = (ProgressBar) view.findViewById(R.id.maplayout_progressbarBar1);

        webView = (WebView) view.findViewById(R.id.map_webview);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setSupportZoom (true);

        // The map page is scripted content and needs JavaScript; the lint warning for this is
        // suppressed on the method.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setFocusable(false);
        webView.setFocusableInTouchMode(false);

        // Loads every followed link inside this same WebView instead of handing it to another app.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
                try {
                    // The parser reads only the query part and ignores what follows '#', so
                    // swapping '#' for '?' lets it read those parameters. For a URL ending in
                    // #lat=60&lon=10&zoom=5, the loop sets latitude "60", longitude "10" and
                    // zoomLevel "5". Other parameters are ignored, and a malformed URI only prints
                    // its stack trace.
                    List<NameValuePair> parameters = URLEncodedUtils.parse(new URI(url.replace("#", "?")), "UTF-8");
                    for(NameValuePair parameter : parameters)
                    {
                        if(parameter.getName().equalsIgnoreCase("lat")){
                            input.location.latitude = parameter.getValue();
                        }
                        else if(parameter.getName().equalsIgnoreCase("lon")){
                            input.location.longitude = parameter.getValue();
                        }
                        else if(parameter.getName().equalsIgnoreCase("zoom")){
                            input.zoomLevel = parameter.getValue();
                        }
                    }
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
            }
        });

        timelineHolder = (RelativeLayout) view.findViewById(R.id.included_timeline);
        timelineLabelsHolder = (LinearLayout) view.findViewById(R.id.timeline_labels_holder);

        // Layouts without the included timeline skip the slider and labels, leaving timeSeekBar
        // null; the task checks for that before filling the timeline.
        if (timelineHolder != null) {
            initSeekbar(view);
            initTimeLineLabels(view);
        }

        mTimeLineTopLabelHolder = (LinearLayout) view.findViewById(R.id.timeprogressbar_top_holder);
        if (mTimeLineTopLabelHolder != null) {
            // Starts at zero weight sum; the holder is handed to initTimeLineValues once
            // timestamps arrive.
            mTimeLineTopLabelHolder.setWeightSum(0);
        }

        mTimeLineHelper = new TimeLineHelper();
        mTimeLineHelper.Init(getSherlockActivity().getSupportActionBar().getThemedContext());

        legendHolderLinearLayout = (LinearLayout) view.findViewById(R.id.legend_itemholder);
        legendHolder = (LinearLayout) view.findViewById(R.id.included_legend);

        return view;
    }


    private void initSeekbar(View view) {
        timeSeekBar = (SeekBar) view.findViewById(R.id.time_seekbar);

        if (timeSeekBar != null) {
            timeSeekBar.setOnSeekBarChangeListener(
                    new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {}
                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {}
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                            // Only user drags reload here; setProgress from code, as in the
                            // weather radar default, reports fromUser false and is handled by the
                            // task instead.
                            if (fromUser) {
                                // Labels are updated from the previous and new positions before
                                // the stored position is overwritten; the map URL then uses the
                                // date value at the new index.
                                mTimeLineHelper.updateSeekbarLabels(timeLineLabelList, mSelectedSeekBarPosition, progress);

                                mSelectedSeekBarPosition = progress;
                                webView.loadUrl(UrlBuilder.getMapWebViewUrl(input, mTimeLineHelper.timeLineDateValues.get(seekBar.getProgress())));
                            }
                        }
                    }
            );
        }
    }

    private void initTimeLineLabels(View view) {
        int[] textviewIds = {
                R.id.timeprogress_TextView01,
                R.id.timeprogress_TextView02,
                R.id.timeprogress_TextView03,
                R.id.timeprogress_TextView04,
                R.id.timeprogress_TextView05,
                R.id.timeprogress_TextView06,
                R.id.timeprogress_TextView07,
                R.id.timeprogress_TextView08,
                R.id.timeprogress_TextView09,
                R.id.timeprogress_TextView10,
                R.id.timeprogress_TextView11,
                R.id.timeprogress_TextView12,
                R.id.timeprogress_TextView13,
                R.id.timeprogress_TextView14,
                R.id.timeprogress_TextView15,
                R.id.timeprogress_TextView16,
                R.id.timeprogress_TextView17,
                R.id.timeprogress_TextView18,
                R.id.timeprogress_TextView19,
                R.id.timeprogress_TextView20,
                R.id.timeprogress_TextView21,
                R.id.timeprogress_TextView22,
                R.id.timeprogress_TextView23,
                R.id.timeprogress_TextView24
        };

        // Keeps the 24 labels in id order 01 to 24, so a list index matches a timeline slot;
        // findViewById gives null for an id the layout lacks.
        timeLineLabelList = new ArrayList<TextView>();
        for (int textViewId : textviewIds) {
            timeLineLabelList.add((TextView)view.findViewById(textViewId));
        }
    }

    /**
     * Inflates one legenditem row per LegendItem and appends it to legendHolderLinearLayout
     * without removing earlier rows. Rows are built only while the activity, and so an inflater,
     * is available.
     */
    private void initLegendValues(List<LegendItem> values, String unit) {
        if (legendHolderLinearLayout != null) {
            SherlockFragmentActivity sherlockFragmentActivity = getSherlockActivity();
            LayoutInflater inflater = null;
            if (sherlockFragmentActivity != null) {
                inflater = sherlockFragmentActivity.getLayoutInflater();
            }

            for (LegendItem legendItem : values) {
                if (inflater != null) {
                    LinearLayout holder = (LinearLayout) inflater.inflate(R.layout.legenditem, null);


                    TextView tvText = (TextView)holder.findViewById(R.id.legenditem_textview);

                    // Moves a parenthesised part onto its own line and drops the ')', changing the
                    // LegendItem itself. With unit "mm", text "0.5 (light)" ends up as "0.5
                    // \nlight mm" after the unit is appended and the ends are trimmed.
                    if (legendItem.text.contains("(") && legendItem.text.contains("")) {
                        legendItem.text = legendItem.text.replace("(", "\n");
                        legendItem.text = legendItem.text.replace(")", "");
                    }

                    StringBuilder sb = new StringBuilder();
                    sb.append(legendItem.text);
                    if (unit != null) {
                        sb.append(" ").append(unit);
                    }
                    tvText.setText(sb.toString().trim());

                    ImageView boxImgTop = (ImageView) holder.findViewById(R.id.legenditem_imageview_top);
                    int
                            originalColor = Color.parseColor(legendItem.color);
                    boxImgTop.setBackgroundColor(originalColor);

                    ImageView boxImgbottom = (ImageView) holder.findViewById(R.id.legenditem_imageview_bottom);
                    if (boxImgbottom != null) {
                        // The bottom box gets a darker shade of the same hue: brightness is scaled
                        // by 0.9, so a colour at value 1.0 becomes 0.9 with hue and saturation
                        // unchanged.
                        float[] hsv = new float[3];
                        int color = originalColor;
                        Color.colorToHSV(color, hsv);
                        hsv[2] *= 0.9f; // value component
                        color = Color.HSVToColor(hsv);

                        boxImgbottom.setBackgroundColor(color);
                    }

                    legendHolderLinearLayout.addView(holder);
                }
            }
        }
        else {
            Log.d("legendHolderLinearLayout is null!");
        }
    }

    @Override
    public void onPause() {
        // Only a running task is cancelled; the callbacks check isCancelled, so after a cancel
        // they neither update views nor show error toasts.
        if (mMapLayerInfoTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
            mMapLayerInfoTask.cancel(true);
        }
        super.onPause();
    }

    /**
     * Applies the loaded MapLayerInfo to this fragment's views through the task's UI-thread
     * callbacks.
     */
    private class MapLayerInfoTask extends MapLayerInfoLoadTask {

        @Override
        protected void onPostExecute(Exception result) {
            Log.m("MapLayerInfoTask", "onPostExecute");
            // Errors are shown as a toast unless the failure followed a cancel.
            if (result != null) {
                if (!isCancelled()) {
                    UiErrorHandler.getInstance().ShowToast(result);
                }
            }
            super.onPostExecute(result);
        }

        @Override
        protected void onProgressUpdate(MapLayerInfo... values) {
            // Handles only a single published value. timeStamp stays null unless the layer is
            // weather radar, and the map URL is loaded even when info is null.
            if (values != null && values.length == 1) {
                MapLayerInfo info = values[0];
                String timeStamp = null;
                if (info != null) {
                    if (info.legendAndTimeline.legend != null && info.legendAndTimeline.legend.size() > 0) {
                        if (!isCancelled()) {
                            initLegendValues(info.legendAndTimeline.legend, info.legendAndTimeline.unit);
                            legendHolder.setVisibility(View.VISIBLE);
                        }
                    }
                    // Fills the timeline only when the slider and holder exist and both raw and
                    // converted timestamps arrived. Cancellation and a finishing activity are
                    // checked again because getSherlockActivity is used inside.
                    if (!isCancelled() && timeSeekBar != null && timelineHolder != null && info.legendAndTimeline.timestamps != null && info.convertedTimestamps != null) {
                        timelineHolder.setVisibility(View.VISIBLE);

                        if (!isCancelled() && !getSherlockActivity().isFinishing()) {
                            try {
                                mTimeLineHelper.initTimeLineValues(getSherlockActivity().getSupportActionBar().getThemedContext(),
                                                               info.legendAndTimeline.timestamps, info.convertedTimestamps, timeLineLabelList,
                                                               mTimeLineTopLabelHolder, timeSeekBar, timelineLabelsHolder);

                            } catch (Exception e) {
                                // A failure while filling the timeline is only logged, so the map
                                // below still loads.
                                Log.e(e);
                            }
                            
                            if (input.type == MapLayerType.weatherradar) {
                                // With a slider max of 11, progress becomes 11 and timeStamp is
                                // timeLineDateValues at index 11. Because setProgress is not from
                                // the user, the listener does not reload, so the load below uses
                                // this stamp.
                                timeSeekBar.setProgress(timeSeekBar.getMax()); //Default to the last timestamp on weatherradar images
                                timeStamp = mTimeLineHelper.timeLineDateValues.get(timeSeekBar.getProgress());
                            }
                        }
                    }
                }
                if (!isCancelled()) {
                    webView.loadUrl(UrlBuilder.getMapWebViewUrl(input, timeStamp));
                }
            }
            super.onProgressUpdate(values);
        }
    }


}
