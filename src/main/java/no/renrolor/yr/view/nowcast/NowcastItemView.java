/*
 * A nowcast row with a date header and a content area. ButterKnife binds the child views in
 * onFinishInflate, so bindTo only works on an instance inflated from XML. bindTo hides the content
 * for empty data. Otherwise it resets to a loading state, shows the label once loading has
 * finished, and shows the chart and blink only when there is precipitation. It also sets a
 * matching content description.
 */
package no.renrolor.yr.view.nowcast;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import no.renrolor.yr.R;
import no.renrolor.yr.model.dto.nowcast.NowcastDataDto;
import no.renrolor.yr.view.util.AccessibilityUtil;
import no.renrolor.yr.view.util.TranslateUtil;

import org.joda.time.DateTime;

public class NowcastItemView extends LinearLayout {

    @Bind(R.id.textViewDate)
    TextView dateView;

    @Bind(R.id.nowcast_content)
    RelativeLayout contentView;

    @Bind(R.id.nowcast_chart)
    NowcastChartView chartView;

    @Bind(R.id.nowcast_blink)
    NowcastBlinkView blinkView;

    @Bind(R.id.nowcast_loading)
    ProgressBar loadingView;

    @Bind(R.id.nowcast_label)
    TextView labelView;

    public NowcastItemView(Context context) {
        super(context);
    }

    public NowcastItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The annotated fields stay null until this runs, so a view created only through a
        // constructor has no bound children.
        ButterKnife.bind(this);
    }

    public void bindTo(NowcastDataDto nowcastDataDto, DateTime date){

        dateView.setText(TranslateUtil.translateDate(getContext(), date));

        // For empty data the content area is hidden as a whole, and reset is skipped, so the inner
        // children keep their earlier visibility.
        if(nowcastDataDto.isEmpty()){
            //We dont display anything
            contentView.setVisibility(GONE);
        }else{
            // Restores the default visibilities first, so that flags from an earlier bindTo do not
            // carry over.
            reset();
            //Display loading state
            if(!nowcastDataDto.isLoading()){
                // While loading, the spinner stays up and the label stays hidden. For example,
                // with loading true and precipitation present, the spinner, chart and blink are
                // visible and the label text is set but not shown.
                loadingView.setVisibility(GONE);
                labelView.setVisibility(VISIBLE);
            }

            //Display data
            if(nowcastDataDto.hasPrecipitation()) {
                Float[] data = nowcastDataDto.getPrecipitationList();
                chartView.setData(data);
                labelView.setText(R.string.nowcast_label_precipitation);
                blinkView.setVisibility(VISIBLE);
                chartView.setVisibility(VISIBLE);
                setContentDescription(AccessibilityUtil.getNowcastReading(getContext(), data));

            }else{
                labelView.setText(R.string.nowcast_label_no_precipitation);
                setContentDescription(getContext().getString(R.string.nowcast_label_no_precipitation));
            }
        }
    }

    private void reset(){
        contentView.setVisibility(VISIBLE);
        loadingView.setVisibility(VISIBLE);
        blinkView.setVisibility(GONE);
        chartView.setVisibility(GONE);
        labelView.setVisibility(GONE);
        // Clears the description, and each data branch then sets its own.
        setContentDescription("");
    }
}
