/*
 * Gson target whose only field takes the JSON key "proff.cloud_precip" as a LegendAndTimeline.
 */
package no.renrolor.yr.bo.maplayer;

import com.google.gson.annotations.SerializedName;

import no.renrolor.yr.bo.LegendAndTimeline;

public class LegendContainerPrecipitation {
	@SerializedName(value = "proff.cloud_precip")
	public LegendAndTimeline item;
}
