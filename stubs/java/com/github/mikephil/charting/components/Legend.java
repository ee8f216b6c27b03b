// Stand-in for MPAndroidChart v3.1.0 (not served): the legend of a chart.
package com.github.mikephil.charting.components;

import java.util.ArrayList;
import java.util.List;

public class Legend extends ComponentBase {
    public enum LegendForm { NONE, EMPTY, DEFAULT, SQUARE, CIRCLE, LINE }

    public enum LegendHorizontalAlignment { LEFT, CENTER, RIGHT }

    public enum LegendVerticalAlignment { TOP, CENTER, BOTTOM }

    public enum LegendOrientation { HORIZONTAL, VERTICAL }

    public enum LegendDirection { LEFT_TO_RIGHT, RIGHT_TO_LEFT }

    private List<LegendEntry> mEntries = new ArrayList<>();
    private List<LegendEntry> mExtraEntries = new ArrayList<>();
    private boolean mIsLegendCustom = false;
    private LegendHorizontalAlignment mHorizontalAlignment = LegendHorizontalAlignment.LEFT;
    private LegendVerticalAlignment mVerticalAlignment = LegendVerticalAlignment.BOTTOM;
    private LegendOrientation mOrientation = LegendOrientation.HORIZONTAL;
    private boolean mDrawInside = false;
    private LegendDirection mDirection = LegendDirection.LEFT_TO_RIGHT;
    private LegendForm mShape = LegendForm.SQUARE;
    private float mFormSize = 8f;
    private float mFormLineWidth = 3f;
    private float mXEntrySpace = 6f;
    private float mFormToTextSpace = 5f;

    public Legend() {
        this.mTextSize = com.github.mikephil.charting.utils.Utils.convertDpToPixel(10f);
        this.mXOffset = com.github.mikephil.charting.utils.Utils.convertDpToPixel(5f);
        this.mYOffset = com.github.mikephil.charting.utils.Utils.convertDpToPixel(3f);
    }

    public void setEntries(List<LegendEntry> entries) {
        mEntries = new ArrayList<>(entries);
    }

    /**
     * Each call returns a new array, so writing into it leaves the legend's entries unchanged,
     * unlike MPAndroidChart, whose getEntries() hands back the legend's own array.
     */
    public LegendEntry[] getEntries() {
        return mEntries.toArray(new LegendEntry[0]);
    }

    /**
     * This stub stores the extra entries but has no getter for them, whereas MPAndroidChart
     * exposes them through getExtraEntries().
     */
    public void setExtra(List<LegendEntry> entries) {
        mExtraEntries = new ArrayList<>(entries);
    }

    /** The given entries replace the ones computed from the data, until resetCustom(). */
    public void setCustom(List<LegendEntry> entries) {
        mEntries = new ArrayList<>(entries);
        mIsLegendCustom = true;
    }

    public void resetCustom() {
        mIsLegendCustom = false;
    }

    public boolean isLegendCustom() {
        return mIsLegendCustom;
    }

    public LegendHorizontalAlignment getHorizontalAlignment() {
        return mHorizontalAlignment;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment value) {
        mHorizontalAlignment = value;
    }

    public LegendVerticalAlignment getVerticalAlignment() {
        return mVerticalAlignment;
    }

    public void setVerticalAlignment(LegendVerticalAlignment value) {
        mVerticalAlignment = value;
    }

    public LegendOrientation getOrientation() {
        return mOrientation;
    }

    public void setOrientation(LegendOrientation value) {
        mOrientation = value;
    }

    public boolean isDrawInsideEnabled() {
        return mDrawInside;
    }

    public void setDrawInside(boolean value) {
        mDrawInside = value;
    }

    public LegendDirection getDirection() {
        return mDirection;
    }

    public void setDirection(LegendDirection pos) {
        mDirection = pos;
    }

    public LegendForm getForm() {
        return mShape;
    }

    public void setForm(LegendForm shape) {
        mShape = shape;
    }

    public float getFormSize() {
        return mFormSize;
    }

    public void setFormSize(float size) {
        mFormSize = size;
    }

    public float getFormLineWidth() {
        return mFormLineWidth;
    }

    public void setFormLineWidth(float size) {
        mFormLineWidth = size;
    }

    public float getXEntrySpace() {
        return mXEntrySpace;
    }

    public float getFormToTextSpace() {
        return mFormToTextSpace;
    }
}
