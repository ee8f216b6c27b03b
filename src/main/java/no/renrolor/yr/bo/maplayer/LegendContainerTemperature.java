/*
 * Gson target mapping the JSON key "proff.Temp500" to its LegendAndTimeline field.
 */
package no.renrolor.yr.bo.maplayer;

import com.google.gson.annotations.SerializedName;

import no.renrolor.yr.bo.LegendAndTimeline;

public class LegendContainerTemperature {
	@SerializedName(value = "proff.Temp500")
	public LegendAndTimeline item;
}
