/*
 * Gson target whose only field takes the JSON key "wam50.sig_wave_height" as a LegendAndTimeline.
 */
package no.renrolor.yr.bo.maplayer;

import com.google.gson.annotations.SerializedName;

import no.renrolor.yr.bo.LegendAndTimeline;

public class LegendContainerWaveHeight {
	@SerializedName(value = "wam50.sig_wave_height")
	public LegendAndTimeline item;
}
