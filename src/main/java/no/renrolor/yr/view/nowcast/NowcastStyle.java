/*
 * Bundles four color-and-scale pairs: one for the axis and three for light, moderate and heavy
 * precipitation. Preset builds a default set from the app colors and a widget set from the widget
 * colors, and both use the scales 1, 0.4, 0.6 and 1. NowcastChartView reads only the axis color
 * for its axis views, and it passes the whole style to NowcastUtil.getGradientSchema for the chart
 * fill.
 */
package no.renrolor.yr.view.nowcast;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.v4.content.ContextCompat;

import no.renrolor.yr.R;

public class NowcastStyle {
    public static class Preset{
        public static NowcastStyle def(Context context){
            // Argument order must match the constructor: axis, light, moderate, heavy.
            return new NowcastStyle(
                    new Style(ContextCompat.getColor(context, R.color.yr_black), 1),
                    new Style(ContextCompat.getColor(context, R.color.nowcast_light_precipitation), 0.4f),
                    new Style(ContextCompat.getColor(context, R.color.nowcast_moderate_precipitation), 0.6f),
                    new Style(ContextCompat.getColor(context, R.color.nowcast_heavy_precipitation), 1)
            );
        }

        public static NowcastStyle widget(Context context){
            return new NowcastStyle(
                    new Style(ContextCompat.getColor(context, R.color.nowcast_widget_axis), 1),
                    new Style(ContextCompat.getColor(context, R.color.nowcast_widget_light_precipitation), 0.4f),
                    new Style(ContextCompat.getColor(context, R.color.nowcast_widget_moderate_precipitation), 0.6f),
                    new Style(ContextCompat.getColor(context, R.color.nowcast_widget_heavy_precipitation), 1)
            );
        }
    }

    private Style axis;
    private Style light;
    private Style moderate;
    private Style heavy;

    public NowcastStyle(Style axis, Style light, Style moderate, Style heavy){
        this.axis = axis;
        this.light = light;
        this.moderate = moderate;
        this.heavy = heavy;
    }

    public Style getAxis() {
        return axis;
    }

    public Style getLight() {
        return light;
    }

    public Style getModerate() {
        return moderate;
    }

    public Style getHeavy() {
        return heavy;
    }

    public static class Style{
        /**
         * Holds a resolved ARGB color value, not a resource id, which is why the presets resolve
         * the color through ContextCompat.getColor first.
         */
        @ColorInt
        int color;
        float scale;

        public Style(@ColorInt int color, float scale){
            this.color = color;
            this.scale = scale;
        }

        public int getColor() {
            return color;
        }

        public float getScale() {
            return scale;
        }

    }
}
