/*
 * TextView that picks a pixel text size so its text fits the available width. It steps down 1 px
 * at a time from maxTextSize and never goes below minTextSize. A refit runs on every text change,
 * and also on width changes and during each measure unless setAutoFitOnlyOnTextChange(true) is
 * set. While the view's width is still 0, all refits are skipped.
 */
package no.renrolor.mobile.commons.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * TextView that auto change text size on text changed to fit width.
 */
public class AutoFitTextView extends TextView {
    private float minTextSize;
    private boolean autoFitOnlyOnTextChange;
    private float maxTextSize;

    public AutoFitTextView(final Context context) {
        super(context);
        init();
    }

    public AutoFitTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Called after the super constructor, so sizes are in pixels. A starting size below 35 becomes
     * 30: 20 goes up to 30 and 34 goes down to 30, while 40 is kept. The floor is 12 px.
     */
    private void init() {
        maxTextSize = getTextSize();
        if (maxTextSize < 35) {
            maxTextSize = 30;
        }
        minTextSize = 12f;
    }

    /**
     * Example: width 200 with 10 px padding on each side leaves 180 px. Sizes 30, 29, 28 and so on
     * are tried until the measured text fits. If 12 is reached, the loop stops there even if the
     * text is still too wide. A width of 0 or less leaves the size untouched.
     */
    public static void refitText(TextView textView, String text, int textWidth, float maxTextSize, float minTextSize) {
        if (textWidth > 0) {
            int availableWidth = textWidth - textView.getPaddingLeft()
                    - textView.getPaddingRight();
            float trySize = maxTextSize;

            // Each setTextSize updates the paint that measureText reads, so every check in the
            // loop uses the size being tried.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, trySize);
            while ((trySize > minTextSize)
                    && (textView.getPaint().measureText(text) > availableWidth)) {
                trySize -= 1;
                if (trySize <= minTextSize) {
                    trySize = minTextSize;
                    break;
                }
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, trySize);
            }

            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, trySize);
        }
    }

    @Override
    protected void onTextChanged(final CharSequence text, final int start,
                                 final int before, final int after) {
        // Before layout getWidth() is 0, so text set during construction does nothing here.
        refitText(this, text.toString(), getWidth(), maxTextSize, minTextSize);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (!autoFitOnlyOnTextChange) {
            if (w != oldw) {
                refitText(this, getText().toString(), w, maxTextSize, minTextSize);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The parent's offered width is used, not the view's final width. An unspecified spec can
        // give 0, which skips the refit.
        final int parentWidth = MeasureSpec.getSize(widthMeasureSpec);

        if (!autoFitOnlyOnTextChange) {
            refitText(this, getText().toString(), parentWidth, maxTextSize, minTextSize);
        }
    }

    public void setAutoFitOnlyOnTextChange(boolean autoFitOnlyOnTextChange) {
        this.autoFitOnlyOnTextChange = autoFitOnlyOnTextChange;
    }

    public float getMinTextSize() {
        return minTextSize;
    }

    /**
     * Takes effect at the next refit; the current size is not changed here.
     */
    public void setMinTextSize(int minTextSize) {
        this.minTextSize = minTextSize;
    }

    public float getMaxTextSize() {
        return maxTextSize;
    }

    /**
     * Sets the upper bound despite the parameter name, and likewise only takes effect at the next
     * refit.
     */
    public void setMaxTextSize(int minTextSize) {
        this.maxTextSize = minTextSize;
    }

}
