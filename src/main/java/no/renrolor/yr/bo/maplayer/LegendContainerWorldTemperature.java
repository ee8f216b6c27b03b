/*
 * Gson target whose only field takes the JSON key "ec.Temperatur" as a LegendAndTimeline.
 */
package no.renrolor.yr.bo.maplayer;

import com.google.gson.annotations.SerializedName;

import no.renrolor.yr.bo.LegendAndTimeline;

public class LegendContainerWorldTemperature {
	@SerializedName(value = "ec.Temperatur")
	public LegendAndTimeline item;
}
