// Stand-in for MPAndroidChart v3.1.0 (not served): a marker drawn at the highlighted value.
package com.github.mikephil.charting.components;

import android.graphics.Canvas;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public interface IMarker {
    default MPPointF getOffset() {
        return MPPointF.getInstance();
    }

    default MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        return MPPointF.getInstance(posX, posY);
    }

    void refreshContent(Entry e, Highlight highlight);

    void draw(Canvas canvas, float posX, float posY);
}
