/*
 * Gson target mapping the JSON key "uv.forecast" to its LegendAndTimeline field.
 */
package no.renrolor.yr.bo.maplayer;

import com.google.gson.annotations.SerializedName;

import no.renrolor.yr.bo.LegendAndTimeline;

public class LegendContainerUvForecast {
	@SerializedName(value = "uv.forecast")
	public LegendAndTimeline item;
}
