package sunview.binding;

import android.view.View;
import android.widget.TextView;

import no.renrolor.yr.R;
import no.renrolor.yr.common.view.wind.CircularWindView;
import no.renrolor.yr.weatherdetail.visualization.view.metadata.SunInfoView;
import r7.a_2;
import r7.b_2;

/**
 * View holder for the sun-view layout. Instances come only from bind(), which guarantees that
 * every field is non-null.
 */
public final class SunViewBinding implements a_2 {

    public final TextView dayView;

    public final TextView feelsLikePrefixView;

    public final TextView feelsLikeView;
    private final View rootView;

    public final SunInfoView sunInfoView;

    public final TextView tempView;

    public final TextView timeView;

    public final TextView windTextView;

    public final CircularWindView windView;

    private SunViewBinding(View rootView, SunInfoView sunInfoView, TextView dayView, TextView feelsLikeView, TextView feelsLikePrefixView, TextView tempView, TextView timeView, TextView windTextView, CircularWindView windView) {
        this.rootView = rootView;
        this.sunInfoView = sunInfoView;
        this.dayView = dayView;
        this.feelsLikeView = feelsLikeView;
        this.feelsLikePrefixView = feelsLikePrefixView;
        this.tempView = tempView;
        this.timeView = timeView;
        this.windTextView = windTextView;
        this.windView = windView;
    }

    /**
     * Each required child is looked up in a fixed order, and the first null result ends the chain.
     * No partially filled binding is ever returned.
     */
    public static SunViewBinding bind(View view) {
        // i is reassigned before every lookup, so when a lookup fails it still holds that view's
        // id and the exception can name it.
        int i = R.id.sunViewInfo;
        SunInfoView sunInfoView = (SunInfoView) b_2.a(view, i);
        if (sunInfoView != null) {
            i = R.id.textViewDay;
            TextView dayView = (TextView) b_2.a(view, i);
            if (dayView != null) {
                i = R.id.textViewFeelsLike;
                TextView feelsLikeView = (TextView) b_2.a(view, i);
                if (feelsLikeView != null) {
                    i = R.id.textViewFeelsLikePreFix;
                    TextView feelsLikePrefixView = (TextView) b_2.a(view, i);
                    if (feelsLikePrefixView != null) {
                        i = R.id.textViewTemp;
                        TextView tempView = (TextView) b_2.a(view, i);
                        if (tempView != null) {
                            i = R.id.textViewTime;
                            TextView timeView = (TextView) b_2.a(view, i);
                            if (timeView != null) {
                                i = R.id.textViewWind;
                                TextView windTextView = (TextView) b_2.a(view, i);
                                if (windTextView != null) {
                                    i = R.id.windView;
                                    CircularWindView windView = (CircularWindView) b_2.a(view, i);
                                    if (windView != null) {
                                        // The view passed in becomes the root, so getRoot()
                                        // returns the same object that was searched.
                                        return new SunViewBinding(view, sunInfoView, dayView, feelsLikeView, feelsLikePrefixView, tempView, timeView, windTextView, windView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only after one of the lookups above returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
