/*
 * Resolves eight child views of a root by resource id into final fields. bind looks them up in a
 * fixed order and constructs the binding only if every lookup succeeds; the first missing view
 * ends the chain and throws NullPointerException carrying that id's resource name. getRoot hands
 * back the view given to bind.
 */
package sunview.binding;

import android.view.View;
import android.widget.TextView;

import no.renrolor.yr.R;
import no.renrolor.yr.common.view.wind.CircularWindView;
import no.renrolor.yr.weatherdetail.visualization.view.metadata.SunInfoView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SunViewBinding implements ViewBinding {

    public final TextView textViewDay;

    public final TextView textViewFeelsLikePreFix;

    public final TextView textViewFeelsLike;
    /**
     * The view passed to bind, kept private and exposed only through getRoot.
     */
    private final View rootView;

    public final SunInfoView sunInfoView;

    public final TextView textViewTemp;

    public final TextView textViewTime;

    public final TextView textViewWind;

    public final CircularWindView windView;

    /**
     * Parameter order differs from the field order: the feels-like text comes before its prefix,
     * matching the arguments bind passes.
     */
    private SunViewBinding(View rootView, SunInfoView sunInfoView, TextView dayView, TextView feelsLikeView, TextView feelsLikePrefixView, TextView tempView, TextView timeView, TextView windTextView, CircularWindView windView) {
        this.rootView = rootView;
        this.sunInfoView = sunInfoView;
        this.textViewDay = dayView;
        this.textViewFeelsLike = feelsLikeView;
        this.textViewFeelsLikePreFix = feelsLikePrefixView;
        this.textViewTemp = tempView;
        this.textViewTime = timeView;
        this.textViewWind = windTextView;
        this.windView = windView;
    }

    public static SunViewBinding bind(View view) {
        // i always holds the id of the lookup in progress, so after any failed lookup the
        // exception below names exactly that id.
        int i = R.id.sunViewInfo;
        // A found view of a different type fails this cast with ClassCastException instead of the
        // missing-view error.
        SunInfoView sunInfoView = (SunInfoView) ViewBindings.findChildViewById(view, i);
        if (sunInfoView != null) {
            i = R.id.textViewDay;
            TextView dayView = (TextView) ViewBindings.findChildViewById(view, i);
            if (dayView != null) {
                i = R.id.textViewFeelsLike;
                TextView feelsLikeView = (TextView) ViewBindings.findChildViewById(view, i);
                if (feelsLikeView != null) {
                    i = R.id.textViewFeelsLikePreFix;
                    TextView feelsLikePrefixView = (TextView) ViewBindings.findChildViewById(view, i);
                    if (feelsLikePrefixView != null) {
                        i = R.id.textViewTemp;
                        TextView tempView = (TextView) ViewBindings.findChildViewById(view, i);
                        if (tempView != null) {
                            i = R.id.textViewTime;
                            TextView timeView = (TextView) ViewBindings.findChildViewById(view, i);
                            if (timeView != null) {
                                i = R.id.textViewWind;
                                TextView windTextView = (TextView) ViewBindings.findChildViewById(view, i);
                                if (windTextView != null) {
                                    i = R.id.windView;
                                    CircularWindView windView = (CircularWindView) ViewBindings.findChildViewById(view, i);
                                    if (windView != null) {
                                        // Reached only when all eight lookups are non-null; view
                                        // becomes the root.
                                        return new SunViewBinding(view, sunInfoView, dayView, feelsLikeView, feelsLikePrefixView, tempView, timeView, windTextView, windView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // E.g. if textViewTemp is absent, the four earlier lookups succeed, i still holds
        // R.id.textViewTemp, and the message ends with the name getResourceName gives for it.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
