// Stand-in for MPAndroidChart v3.1.0 (not served): what the chart reads from a data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import java.util.List;

public interface IDataSet<T extends Entry> {
    float getYMin();

    float getYMax();

    float getXMin();

    float getXMax();

    int getEntryCount();

    void calcMinMax();

    T getEntryForIndex(int index);

    List<T> getEntriesForXValue(float xValue);

    int getEntryIndex(T e);

    String getLabel();

    void setLabel(String label);

    YAxis.AxisDependency getAxisDependency();

    void setAxisDependency(YAxis.AxisDependency dependency);

    int getColor();

    List<Integer> getColors();

    int getHighLightColor();

    boolean isHighlightEnabled();

    void setHighlightEnabled(boolean enabled);

    boolean isDrawValuesEnabled();

    void setDrawValues(boolean enabled);

    Legend.LegendForm getForm();

    boolean isVisible();
}
