/*
 * Gson target whose only field takes the JSON key "ec.Nedbor_3t" as a LegendAndTimeline.
 */
package no.renrolor.yr.bo.maplayer;

import com.google.gson.annotations.SerializedName;

import no.renrolor.yr.bo.LegendAndTimeline;

public class LegendContainerWorldPrecipitation {
	@SerializedName(value = "ec.Nedbor_3t")
	public LegendAndTimeline item;
}
