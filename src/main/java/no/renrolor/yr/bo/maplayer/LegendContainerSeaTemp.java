/*
 * Gson target mapping the JSON key "sea.nordic4.temp" to its LegendAndTimeline field.
 */
package no.renrolor.yr.bo.maplayer;

import com.google.gson.annotations.SerializedName;

import no.renrolor.yr.bo.LegendAndTimeline;

public class LegendContainerSeaTemp {
	@SerializedName(value = "sea.nordic4.temp")
	public LegendAndTimeline item;
}
