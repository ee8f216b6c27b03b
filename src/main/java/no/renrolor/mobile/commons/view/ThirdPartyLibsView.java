/*
 * Builds a vertical list of credit lines from two parallel text arrays read from XML attributes,
 * adding for each index a name TextView followed by a URL TextView, each styled through its own
 * theme wrapper. The constructors that take attributes read both arrays and fill the list at
 * construction. The constructor with only a context sets vertical orientation and adds no rows.
 */
package no.renrolor.mobile.commons.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.view.ContextThemeWrapper;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import no.renrolor.mobile.commons.R;

public class ThirdPartyLibsView extends LinearLayout {
    private CharSequence[] libNames;
    private CharSequence[] libUrls;

    public ThirdPartyLibsView(Context context) {
        super(context);
        init();
    }

    public ThirdPartyLibsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWithAttrs(attrs, 0, 0);
    }

    public ThirdPartyLibsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWithAttrs(attrs, defStyleAttr, 0);
    }

    @TargetApi(21)
    public ThirdPartyLibsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initWithAttrs(attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Orientation is set before any rows are added. The arrays come from the caller's attrs with
     * the given default style attribute and resource, and the TypedArray is recycled once both
     * arrays have been read.
     */
    private void initWithAttrs(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        init();
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ThirdPartyLibsView, defStyleAttr,
                defStyleRes);
        libNames = typedArray.getTextArray(R.styleable.ThirdPartyLibsView_libNames);
        libUrls = typedArray.getTextArray(R.styleable.ThirdPartyLibsView_libUrls);
        typedArray.recycle();
        addThirdParties(libNames, libUrls);
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
    }

    private void addThirdParties(CharSequence[] libNames, CharSequence[] libUrls) {
        // The loop runs over the names only, so libNames must be present and libUrls must hold at
        // least as many entries; URLs past the last name are ignored. For example, three names and
        // four URLs give six TextViews.
        for (int i = 0; i < libNames.length; i++) {
            addThirdPartyLibToView(libNames[i], libUrls[i]);
        }
    }

    private void addThirdPartyLibToView(CharSequence libName, CharSequence libUrl) {
        // The wrapper applies the credits style as the theme of the new TextView's context, and
        // the TextView gets no attribute set and a zero default style attribute.
        final TextView textViewLibName = new TextView(new ContextThemeWrapper(getContext(), R.style.TextViewCredits),
                null, 0);
        textViewLibName.setText(libName);
        addView(textViewLibName);

        final TextView textViewLibUrl = new TextView(new ContextThemeWrapper(getContext(), R.style.TextViewCreditsUrl),
                null, 0);
        textViewLibUrl.setText(libUrl);
        addView(textViewLibUrl);
    }
}
