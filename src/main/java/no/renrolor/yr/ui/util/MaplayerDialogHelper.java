/*
 * Translates between map layer choices in a selection dialog and MapLayerType values. getListItems
 * builds the labels for a projection, and getTypeFromDialog turns the index the user picked in
 * that list back into a type, so both must keep the same order. One shared instance is created on
 * the first getInstance call.
 */
package no.renrolor.yr.ui.util;

import android.content.res.Resources;

import java.util.ArrayList;
import java.util.List;

import no.renrolor.yr.R;
import no.renrolor.yr.bo.MapLayerProjection;
import no.renrolor.yr.bo.MapLayerType;

public class MaplayerDialogHelper {
    private static MaplayerDialogHelper instance;

    public static MaplayerDialogHelper getInstance() {
        if (instance == null) {
            instance = new MaplayerDialogHelper();
        }
        return instance;
    }

    /**
     * Index positions mirror getListItems. For europe, 0 gives percipitation, 1 weatherradar and 8
     * waveheight; for world, 0 to 3 give the four world layers. An index outside those ranges
     * falls back to percipitation.
     */
    public MapLayerType getTypeFromDialog(int which, MapLayerProjection projection) {
        MapLayerType type = MapLayerType.percipitation;

        switch(projection) {
            case europe:
                if(which == 0) {
                    type = MapLayerType.percipitation;
                }
                else if(which == 1) {
                    type = MapLayerType.weatherradar;
                }
                else if(which == 2) {
                    type = MapLayerType.temperature;
                }
                else if(which == 3) {
                    type = MapLayerType.wind;
                }
                else if(which == 4) {
                    type = MapLayerType.pressure;
                }
                else if(which == 5) {
                    type = MapLayerType.uvforecast;
                }
                else if(which == 6) {
                    type = MapLayerType.seatemperature;
                }
                else if(which == 7) {
                    type = MapLayerType.seacurrents;
                }
                else if(which == 8) {
                    type = MapLayerType.waveheight;
                }
                break;
            case world:
                if(which == 0) {
                    type = MapLayerType.worldPercipitation;
                }
                else if(which == 1) {
                    type = MapLayerType.worldTemperature;
                }
                else if(which == 2) {
                    type = MapLayerType.worldWind;
                }
                else if(which == 3) {
                    type = MapLayerType.worldPressure;
                }
                break;
        }
        return type;
    }

    /**
     * Returns nine labels for europe and four for world, in the order getTypeFromDialog expects;
     * any other projection yields an empty array.
     */
    public String[] getListItems(Resources res, MapLayerProjection projection) {
        List<String> items = new ArrayList<String>();

        switch(projection) {
            case europe:
                items.add(res.getString(R.string.maplayer_europe_percipitation));
                items.add(res.getString(R.string.maplayer_europe_radar));
                items.add(res.getString(R.string.maplayer_europe_temperature));
                items.add(res.getString(R.string.maplayer_europe_wind));
                items.add(res.getString(R.string.maplayer_europe_pressure));
                items.add(res.getString(R.string.maplayer_europe_uv));
                items.add(res.getString(R.string.maplayer_europe_seatemp));
                items.add(res.getString(R.string.maplayer_europe_seacurrents));
                items.add(res.getString(R.string.maplayer_europe_waveheight));
                break;
            case world:
                items.add(res.getString(R.string.maplayer_world_percipitation));
                items.add(res.getString(R.string.maplayer_world_temperature));
                items.add(res.getString(R.string.maplayer_world_wind));
                items.add(res.getString(R.string.maplayer_world_pressure));
                break;
        }
        // Passing an empty array lets toArray allocate a String array of the list's own size.
        return items.toArray(new String[] {});
    }
}
