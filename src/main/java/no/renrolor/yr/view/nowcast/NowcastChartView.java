/*
 * Wraps an inflated chart layout (x axis, y axis, axis label and a LineChartView) and applies a
 * NowcastStyle to it. init sets the default style on the axis views. setData then normalizes the
 * precipitation values, passes them with the fixed noise table and scale factor through
 * NowcastUtil.fuzzTopData, derives gradient colors from the current style and hands the resulting
 * ChartSet to the chart. Because the style is stored in a field, a later setNowcastStyle also
 * changes the gradients of every following setData call.
 */
package no.renrolor.yr.view.nowcast;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import no.renrolor.yr.R;
import no.renrolor.yr.view.nowcast.chart.ChartSet;
import no.renrolor.yr.view.nowcast.chart.LineChartView;
import no.renrolor.yr.view.util.NowcastUtil;

public class NowcastChartView extends RelativeLayout {
    private final int scaleFactor = 16;
    /**
     * This fixed 13-value table and scaleFactor are passed unchanged to fuzzTopData on each
     * setData call.
     */
    private final Float[] noise = new Float[]{0.5f,0.2f,0.3f,0.6f,0.9f,0.1f,0.2f,0.3f,0.6f,0.1f,0.2f,0.4f,0.1f};
    private LineChartView lineChartView;
    private NowcastStyle nowcastStyle;
    public NowcastChartView(Context context) {
        super(context);
        init();

    }

    public NowcastChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init(){
        nowcastStyle = NowcastStyle.Preset.def(getContext());
        View view = inflate(getContext(), R.layout.view_nowcast_chart, null);
        addView(view);

        // This must come after addView, because setNowcastStyle finds the axis views with
        // findViewById on this layout.
        setNowcastStyle(nowcastStyle);
        lineChartView = (LineChartView)findViewById(R.id.chart_view);
    }

    public LineChartView getChartView(){
        return lineChartView;
    }

    public void setData(@NonNull Float[] precipitationList){

        Float[] data = NowcastUtil.normalizeData(precipitationList);

        data = NowcastUtil.fuzzTopData(data, noise, scaleFactor);

        int[]  gradients = NowcastUtil.getGradientSchema(data, nowcastStyle);

        ChartSet dataset = new ChartSet(data);
        dataset.setGradientFill(gradients);

        lineChartView.addData(dataset);
        lineChartView.show();

    }

    public void setNowcastStyle(NowcastStyle nowcastStyle){
        this.nowcastStyle = nowcastStyle;
        LinearLayout xAxis = (LinearLayout)findViewById(R.id.x_axis);
        LinearLayout yAxis = (LinearLayout)findViewById(R.id.y_axis);
        View label = findViewById(R.id.axis_label);

        parseStyle(xAxis);
        parseStyle(yAxis);
        setStyle(label);
    }

    /**
     * Walks nested ViewGroups depth first and styles only the leaves. For example, a TextView
     * inside a LinearLayout inside x_axis gets its text colored, while a plain View there gets a
     * background color.
     */
    private void parseStyle(ViewGroup container){

        int pos = 0;
        int END = container.getChildCount();
        while(pos < END){
            View child = container.getChildAt(pos);
            if(child instanceof ViewGroup){
                parseStyle((ViewGroup)child);
            }else{
                setStyle(child);
            }
            pos++;
        }
    }

    private void setStyle(View view){
        int color = nowcastStyle.getAxis().getColor();
        // Text views get the axis color as text color, and every other leaf gets it as a solid
        // background.
        if(view instanceof TextView){
            TextView txt = (TextView)view;
            txt.setTextColor(color);
        }else {
            view.setBackgroundColor(color);
        }
    }
}
