/*
 * Gson target mapping the JSON key "proff.Trykkfelt" to its LegendAndTimeline field.
 */
package no.renrolor.yr.bo.maplayer;

import com.google.gson.annotations.SerializedName;

import no.renrolor.yr.bo.LegendAndTimeline;

public class LegendContainerPressure {
	@SerializedName(value = "proff.Trykkfelt")
	public LegendAndTimeline item;
}
