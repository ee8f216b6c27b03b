/*
 * Gson target mapping the JSON key "proff.vindfelt" to its LegendAndTimeline field.
 */
package no.renrolor.yr.bo.maplayer;

import com.google.gson.annotations.SerializedName;

import no.renrolor.yr.bo.LegendAndTimeline;

public class LegendContainerWind {
	@SerializedName(value = "proff.vindfelt")
	public LegendAndTimeline item;
}
