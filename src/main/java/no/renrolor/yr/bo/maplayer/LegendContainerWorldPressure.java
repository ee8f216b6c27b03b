/*
 * Gson target mapping the JSON key "ec.Trykkfelt" to its LegendAndTimeline field.
 */
package no.renrolor.yr.bo.maplayer;

import com.google.gson.annotations.SerializedName;

import no.renrolor.yr.bo.LegendAndTimeline;

public class LegendContainerWorldPressure {
	@SerializedName(value = "ec.Trykkfelt")
	public LegendAndTimeline item;
}
