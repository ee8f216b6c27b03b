/*
 * Gson target mapping the JSON key "radar.precip" to its LegendAndTimeline field.
 */
package no.renrolor.yr.bo.maplayer;

import com.google.gson.annotations.SerializedName;

import no.renrolor.yr.bo.LegendAndTimeline;

public class LegendContainerWeatherRadar {
	@SerializedName(value = "radar.precip")
	public LegendAndTimeline item;
}
