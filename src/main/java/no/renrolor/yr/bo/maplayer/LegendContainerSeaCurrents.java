/*
 * Gson target whose only field takes the JSON key "sea.nordic4.current" as a LegendAndTimeline.
 */
package no.renrolor.yr.bo.maplayer;

import com.google.gson.annotations.SerializedName;

import no.renrolor.yr.bo.LegendAndTimeline;

public class LegendContainerSeaCurrents {
	@SerializedName(value = "sea.nordic4.current")
	public LegendAndTimeline item;
}
