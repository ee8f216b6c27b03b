/*
 * Groups a map layer's converted dates, an HTML URL string and its legend and timeline data.
 */
package no.renrolor.yr.bo;

import java.util.Date;
import java.util.List;

public class MapLayerInfo {
	public List<Date> convertedTimestamps;
	public String htmlUrl;
	public LegendAndTimeline legendAndTimeline;
}
