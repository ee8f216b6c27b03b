// Stand-in for MPAndroidChart v3.1.0 (not served): a bar data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet extends IDataSet<BarEntry> {
    int getHighLightAlpha();
}
