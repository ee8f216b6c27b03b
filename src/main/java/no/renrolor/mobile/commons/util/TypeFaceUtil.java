package no.renrolor.mobile.commons.util;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import no.renrolor.mobile.commons.R;
import no.renrolor.mobile.commons.enums.FontEnum;
import no.renrolor.mobile.commons.view.UiUtil;

/**
 * Utility for adding requested roboto font to text views
 */
public class TypeFaceUtil {

    private static final String TAG = "TypeFaceUtil";

    public static void setFontToTextView(final Context context, final TextView textView, final FontEnum fontEnum) {
        // The density check is made once per call and passed down.
        final boolean isMdpiAndLower = UiUtil.isDeviceMdpiAndLower(context);
        setRobotoFont(context, textView, fontEnum, isMdpiAndLower);
    }

    /**
     * Light and thin fonts fall back to the normal style for small text on mdpi and lower screens.
     */
    private static void setRobotoFont(final Context context, final TextView textView, final FontEnum fontEnum, final boolean isMdpiAndLower) {
        if (textView != null) {
            // BOLD, ITALIC and REG keep the current family and only change the style.
            Typeface currentTypeFace = textView.getTypeface();
            // fontEnum must not be null, since switching on a null enum throws
            // NullPointerException.
            switch (fontEnum) {
                case BOLD:
                    textView.setTypeface(currentTypeFace, Typeface.BOLD);
                    break;
                case EXTRA_BOLD:
                    // Replaces the family, so any earlier bold or italic style is dropped.
                    textView.setTypeface(Typeface.create("sans-serif", Typeface.BOLD));
                    break;
                case ITALIC:
                    textView.setTypeface(currentTypeFace, Typeface.ITALIC);
                    break;
                case MEDIUM:
                    textView.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
                    break;
                case LIGHT: {
                    // Light is used unless the screen is mdpi or lower and the text is no larger
                    // than text_size_global in pixels. For example, with a 14px limit, 14px text
                    // on mdpi stays normal and 15px text becomes light.
                    int smallTextSizeMax = context.getResources().getDimensionPixelSize(R.dimen.text_size_global);
                    if (!isMdpiAndLower || textView.getTextSize() > smallTextSizeMax) {
                        textView.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
                    } else {
                        // The fallback keeps the current family in the normal style.
                        textView.setTypeface(currentTypeFace, Typeface.NORMAL);
                    }
                    break;
                }
                case REG:
                    textView.setTypeface(currentTypeFace, Typeface.NORMAL);
                    break;
                case THIN: {
                    // Uses the same size threshold and fallback as LIGHT.
                    int smallTextSizeMax = context.getResources().getDimensionPixelSize(R.dimen.text_size_global);
                    if (!isMdpiAndLower || textView.getTextSize() > smallTextSizeMax) {
                        textView.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
                    } else {
                        textView.setTypeface(currentTypeFace, Typeface.NORMAL);
                    }
                    break;
                }
            }
        }
    }

}
