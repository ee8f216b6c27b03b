package no.renrolor.yr.view.nowcast.chart;

/**
 * The values of one chart line (each from 0 to 1) and the fill colour under each value.
 */
public class ChartSet {

    private final Float[] values;
    private int[] gradientFill;

    public ChartSet(Float[] values) {
        this.values = values;
    }

    public Float[] getValues() {
        return values;
    }

    public int[] getGradientFill() {
        return gradientFill;
    }

    public void setGradientFill(int[] gradientFill) {
        this.gradientFill = gradientFill;
    }

    public int size() {
        return values.length;
    }
}
