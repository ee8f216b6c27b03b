/*
 * Loads the legend and timeline for one map layer type in the background. It builds the legend
 * URL, downloads and parses the JSON, trims the timestamps and drops incomplete legend items,
 * converts the timestamps to dates in the stored time zone, and publishes one MapLayerInfo as
 * progress. Most steps check isCancelled first, so a cancelled task issues no further fetches.
 * Checked failures come back as the task result instead of being thrown.
 */
package no.renrolor.yr.bl.async;

import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.IOException;
import java.net.URISyntaxException;
import java.text.ParseException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

import no.renrolor.yr.bc.HTTPConnector;
import no.renrolor.yr.bc.LegendAndTimeLineJsonConnector;
import no.renrolor.yr.bc.UrlBuilder;
import no.renrolor.yr.bl.PreferencesManager;
import no.renrolor.yr.bo.LegendAndTimeline;
import no.renrolor.yr.bo.LegendItem;
import no.renrolor.yr.bo.MapLayerInfo;
import no.renrolor.yr.bo.MapLayerType;
import no.renrolor.yr.ex.JsonParseException;
import no.renrolor.yr.ex.PreferencesException;
import no.renrolor.yr.util.Log;

public class MapLayerInfoLoadTask extends AsyncTask<MapLayerType, MapLayerInfo, Exception> {

    public MapLayerInfoLoadTask() {
    }

    @Override
    protected void onCancelled() {
        Log.m("MapLayerLoadTask", "onCancelled");
        super.onCancelled();
    }

    @Override
    protected Exception doInBackground(MapLayerType... params) {
        // Only a single layer type is accepted; any other count just logs an error and returns
        // null.
        if (params.length == 1) { //handle single legend


            String url = null;
            String rawJson = null;
            LegendAndTimeline legend = null;

            try {
                MapLayerType type = params[0];
                if (!isCancelled()) {
                    url = UrlBuilder.getMapLayerLegendByMaplayerType(type);
                }
                if (!isCancelled()) {
                    rawJson = HTTPConnector.getStringFromUrl(url);

                }
                if (!isCancelled()) {
                    legend = LegendAndTimeLineJsonConnector.getInstance().getLegendAndTimeLine(rawJson, type);
                }
                // keep only the latest 24 timestamps of the weather radar
                if (type == MapLayerType.weatherradar) {
                    // This keeps the tail of the list. For example, with 30 timestamps, subList(6,
                    // 30) keeps indices 6 to 29, which are the last 24. The sublist is a view
                    // backed by the parsed list.
                    int timestampSize = legend.timestamps.size();
                    if (timestampSize > 24) {
                        List<String> subList = legend.timestamps.subList(timestampSize - 24, timestampSize);
                        legend.timestamps = subList;
                    }
                }
                // remove legend items without color or text
                if (!isCancelled()) {
                    // An explicit Iterator is used because removing from the list inside a
                    // for-each loop would throw ConcurrentModificationException.
                    Iterator it_legend = legend.legend.iterator();
                    while (it_legend.hasNext()) {
                        LegendItem legenditem = (LegendItem) it_legend.next();
                        if (TextUtils.isEmpty(legenditem.color) || TextUtils.isEmpty(legenditem.text)) {
                            it_legend.remove();
                        }
                    }
                }
                MapLayerInfo result = new MapLayerInfo();
                // htmlUrl carries the legend URL that was actually fetched.
                result.htmlUrl = url;
                result.legendAndTimeline = legend;
                if (legend.timestamps != null) {
                    if (!isCancelled()) {
                        // Conversion must run before applyTimeZoneSettings, which takes the
                        // converted dates as its input. Without timestamps, convertedTimestamps is
                        // left unset.
                        result.convertedTimestamps = LegendAndTimeLineJsonConnector.getInstance().convertStringTimesToDates(legend.timestamps);
                    }
                    if (!isCancelled()) {
                        // The stored timezone id decides the shift. TimeZone.getTimeZone returns
                        // GMT for an id it does not recognise.
                        TimeZone tz = TimeZone.getTimeZone(PreferencesManager.getInstance().getTimezoneId());
                        result.convertedTimestamps = LegendAndTimeLineJsonConnector.getInstance().applyTimeZoneSettings(result.convertedTimestamps, tz);
                    }
                }
                // reverse the order of the legend items
                if (!isCancelled()) {
                    // Reversal happens after filtering, so the published legend lists the kept
                    // items in the opposite order to the JSON.
                    Collections.reverse(result.legendAndTimeline.legend);
                }

                if (!isCancelled()) {
                    // The result goes out through progress because the return value carries only
                    // the exception.
                    publishProgress(result);
                }

            } catch (URISyntaxException | JsonParseException | ParseException | PreferencesException e) {
                return e;
            } catch (IOException e) {
                return e;
            }
        } else {
            Log.e("Invalid parameter in calling maplayertask!");
        }
        return null;
    }
}
