package no.renrolor.mobile.commons.util;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import no.renrolor.mobile.commons.enums.EticaFontEnum;

/**
 * Utility for adding requested Etica font to text views
 */
public class EticaTypeFaceUtil {

    private static final String TAG = "EticaTypeFaceUtil";

    public static void setFontToTextView(final Context context, final TextView textView, final EticaFontEnum fontEnum) {
        setRobotoFont(context, textView, fontEnum);
    }

    /**
     * Loads the font file for the given enum from the "fonts/" assets folder.
     */
    private static void setRobotoFont(final Context context, final TextView textView, final EticaFontEnum fontEnum) {
        // A null view is ignored. fontEnum must not be null, since switching on a null enum throws
        // NullPointerException. Constants without a case leave the typeface unchanged.
        if (textView != null) {
            switch (fontEnum) {
                case LFT_ETICA_LIGHT:
                    // A new Typeface is created from the asset on every call.
                    textView.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + EticaFontEnum.LFT_ETICA_LIGHT.getFileName()));
                    break;
                case LFT_ETICA_EXTRA_BOLD:
                    textView.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + EticaFontEnum.LFT_ETICA_EXTRA_BOLD.getFileName()));
                    break;
            }
        }
    }

}
