/*
 * Plain holder for a map layer's unit, its list of legend items and its timestamp strings.
 */
package no.renrolor.yr.bo;

import java.util.List;

public class LegendAndTimeline {
	public String unit;
	public List<LegendItem> legend;
	public List<String> timestamps;
}
