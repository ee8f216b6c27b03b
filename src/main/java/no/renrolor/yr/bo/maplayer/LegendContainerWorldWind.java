/*
 * Gson target mapping the JSON key "ec.vindfelt" to its LegendAndTimeline field.
 */
package no.renrolor.yr.bo.maplayer;

import com.google.gson.annotations.SerializedName;

import no.renrolor.yr.bo.LegendAndTimeline;

public class LegendContainerWorldWind {
	@SerializedName(value = "ec.vindfelt")
	public LegendAndTimeline item;
}
