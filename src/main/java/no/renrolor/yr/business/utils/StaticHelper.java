/*
 * Stateless UI helpers. They rotate a wind indicator and sort a wind speed into a WindSpeed band,
 * load weather symbol bitmaps from drawable resources by name, capitalize text and hold shared
 * format constants. getImage builds the resource name whose bitmap setImage then displays.
 * setWindImage relies on getWindSpeed for the band it passes to the indicator.
 */
package no.renrolor.yr.business.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import no.renrolor.yr.activity.view.WindIndicator;
import no.renrolor.yr.business.data.WindSpeed;

public class StaticHelper {

    public static final String FORMAT_HOURS_24 = "HH";

    /**
     * Unicode U+00B0, the degree sign, appended after temperatures.
     */
    public static final char DEGREE = 0xB0;

    public static void setWindImage(WindIndicator windIndicatorView, String direction, float speed, float transparency){

        // The direction is parsed as degrees, so a non-numeric string throws
        // NumberFormatException; adding 180 turns the indicator to the opposite bearing, e.g. "90"
        // becomes 270.
        float degClockwise = Float.parseFloat(direction) + 180;

        WindSpeed feelType = getWindSpeed(speed);

        windIndicatorView.init(degClockwise, feelType, transparency);
    }

    public static String capitalizeString(String s) {
        // Strings of two characters or fewer come back unchanged; longer ones get an upper-case
        // first letter and a lower-case rest, e.g. "oSLO" becomes "Oslo".
        if (s.length() > 2) {
            String firstLetter = s.substring(0, 1).toUpperCase();
            String rest = s.substring(1).toLowerCase();
            s = firstLetter + rest;
        }

        return s;
    }

    public static boolean isTemperatureAboveZero(int temperature) {
        return temperature > 0;
    }

    public static Bitmap getImage(String symbol, int symbolType, Resources resources) {
        Bitmap bitMap;

        String mDrawableName;

        // Type 0 selects the small drawable set and any other value the large one, e.g. symbol
        // "abc" with type 1 looks up the drawable large_abc.
        if (symbolType == 0) {
            mDrawableName = "small_" + symbol;
        } else {
            mDrawableName = "large_" + symbol;
        }

        // The fully qualified "package:type/name" form is used, which is why the type and package
        // arguments can be null.
        int resID = resources.getIdentifier("no.renrolor.yr:drawable/" + mDrawableName, null, null);
        bitMap = BitmapFactory.decodeResource(resources, resID);

        return bitMap;
    }

    public static void setImage(ImageView icon, String symbol, int symbolType, Resources resources){
        Bitmap bitMap = getImage(symbol, symbolType, resources);
        icon.setImageBitmap(bitMap);
    }

    public static WindSpeed getWindSpeed(float speed){
        WindSpeed feelType = null;

        // The bands follow the Beaufort scale boundaries in metres per second, and each upper
        // bound is inclusive: 5.4 gives GENTLE_BREEZE and 5.5 gives MODERATE_BREEZE. A NaN speed
        // fails every comparison and returns null.
        if(speed <= 0.2){
            feelType = WindSpeed.CALM;
        }else if(speed > 0.2 && speed <= 1.5){
            feelType = WindSpeed.LIGHT_AIR;
        }else if(speed > 1.5 && speed <= 3.3) {
            feelType = WindSpeed.LIGHT_BREEZE;
        }else if(speed > 3.3 && speed <= 5.4){
            feelType = WindSpeed.GENTLE_BREEZE;
        }else if(speed > 5.4 && speed <= 7.9){
            feelType = WindSpeed.MODERATE_BREEZE;
        }else if(speed > 7.9 && speed <= 10.7){
            feelType = WindSpeed.FRESH_BREEZE;
        }else if(speed > 10.7 && speed <= 13.8){
            feelType = WindSpeed.STRONG_BREEZE;
        }else if(speed > 13.8 && speed <= 17.1){
            feelType = WindSpeed.MODERATE_GALE;
        }else if(speed > 17.1 && speed <= 20.7){
            feelType = WindSpeed.FRESH_GALE;
        }else if(speed > 20.7 && speed <= 24.4){
            feelType = WindSpeed.STRONG_GALE;
        }else if(speed > 24.4 && speed <= 28.4){
            feelType = WindSpeed.WHOLE_GALE;
        }else if(speed > 28.4 && speed <= 32.6){
            feelType = WindSpeed.STORM;
        }else if(speed > 32.6){
            feelType = WindSpeed.HURRICANE;
        }

        return feelType;
    }

}
