/*
 * Prepares a nowcast precipitation series for drawing. It can cap values at 1, lower capped values
 * by random noise, and map each value to a colour from a NowcastStyle. The first two methods
 * change the array they are given and return that same array.
 */
package no.renrolor.yr.view.util;

import android.support.annotation.NonNull;

import java.util.Random;

import no.renrolor.yr.view.nowcast.NowcastStyle;

public class NowcastUtil {

    /**
     *
     * @param data array of values to be normalised, capped at 1
     * @return normalized data array
     */
    public static Float[] normalizeData(@NonNull Float[] data) {
        float min = 0;
        float max = 1;

        for (int i = 0; i < data.length; i++) {
            // With min 0 and max 1 the scaling leaves values unchanged, so the only effect is the
            // cap: 1.7 becomes 1.0, while 0.4 stays 0.4.
            float value = (data[i] - min) / (max - min);
            value = value >= max ? max : value;
            data[i] = value;
        }

        return data;
    }

    /**
     * @param data see normalizeData documentation
     * @return data array with max values lowered by given percentage
     */
    public static Float[] fuzzTopData(@NonNull Float[] data,@NonNull Float[] noise,@NonNull int scaleFactor)  {

        float maxPrecipitation = 1;
        Random random = new Random();

        for (int i = 0; i < data.length; i++) {
            float value = data[i];

            if (value >= maxPrecipitation) {
                // Each value at 1 or above loses a randomly chosen noise entry scaled as a
                // percentage. For example, noise 0.5 with scaleFactor 20 subtracts 0.1, so 1.0
                // becomes 0.9. noise must not be empty if any value reaches 1.
                float fuzz = (float) noise[random.nextInt(noise.length)] * scaleFactor / 100;
                value = value - fuzz;
            }
            data[i] = value;
        }

        return data;
    }

    public static int[] getGradientSchema(@NonNull Float[] data,@NonNull NowcastStyle nowcastStyle) {
        NowcastStyle.Style light = nowcastStyle.getLight();
        NowcastStyle.Style moderate = nowcastStyle.getModerate();
        NowcastStyle.Style heavy = nowcastStyle.getHeavy();

        int[] gradients = new int[data.length];

        for (int i = 0; i < data.length; i++) {
            float value = data[i];

            // Values from 0 up to but not including the light scale get the light colour. Values
            // up to and including the moderate scale get the moderate colour. All other values,
            // negatives included, get the heavy colour.
            if (value >= 0 && value < light.getScale()) {
                gradients[i] = light.getColor();
            } else if (value >= light.getScale() && value <= moderate.getScale()) {
                gradients[i] = moderate.getColor();
            } else {
                gradients[i] = heavy.getColor();
            }
        }
        return gradients;
    }
}
