/*
 * Holds shared constants: timeouts in milliseconds, map layer identifiers and projection codes,
 * the default layer for each map region, the language names kept as preferences, and cache and GPS
 * timings.
 */
package no.renrolor.yr.util;

import no.renrolor.yr.bo.MapLayerType;

public class Const {
	/** Http connection timeout, in ms */
	public static final int HTTP_TIMEOUT = 30000;
	
	/** Default map zoom level */
	public static final String DEFAULT_ZOOM_LEVEL = "7";
	
	/** Xml reader timeout in ms */
	public static final int XML_READ_TIMEOUT = 30000;
	
	/** Xml connection timeout in ms */
	public static final int XML_CONNECTION_TIMEOUT = 30000;

	/**
	 * Layer identifiers come in regional and world pairs for temperature, wind, precipitation and
	 * pressure, while radar, wave height, sea currents, sea temperature and UV each have a single
	 * entry.
	 */
	public static final String MAPLAYER_TEMPERATURE = "proff.Temp500";
	public static final String MAPLAYER_WORLD_TEMPERATURE = "ec.Temperatur";
	public static final String MAPLAYER_WIND = "proff.vindfelt";
	public static final String MAPLAYER_WORLD_WIND = "ec.vindfelt";
	public static final String MAPLAYER_PERCIPITATION = "proff.cloud_precip";
	public static final String MAPLAYER_WORLD_PERCIPITATION = "ec.Nedbor_3t";
	public static final String MAPLAYER_PROJECTION_EUROPE = "3575";
	public static final String MAPLAYER_PROJECTION_WORLD = "900913";
	public static final String MAPLAYER_PRESSURE = "proff.Trykkfelt";
	public static final String MAPLAYER_WORLD_PRESSURE = "ec.Trykkfelt";
	public static final String MAPLAYER_WEATHERRADAR = "radar.precip";
	public static final String MAPLAYER_WAVEHEIGHT = "wam50.sig_wave_height";
	public static final String MAPLAYER_SEACURRENTS = "sea.nordic4.current";
	public static final String MAPLAYER_SEATEMPERATURE = "sea.nordic4.temp";
	public static final String MAPLAYER_UVFORECAST = "uv.forecast";

	/**
	 * Both region defaults start on the precipitation layer.
	 */
	public static final MapLayerType DEFAULT_MAPLAYER_EUROPE = MapLayerType.percipitation;
	public static final MapLayerType DEFAULT_MAPLAYER_WORLD = MapLayerType.worldPercipitation;
	
	/**
	 * The a-ring is written as a Unicode escape; ApplicationObject stores these values with
	 * setLanguage on first start, and LANGUAGE_ENGLISH equals the literal it stores for any other
	 * locale.
	 */
	public static final String LANGUAGE_NORSK_BOKMAL = "Bokm\u00e5l";
	public static final String LANGUAGE_NYNORSK = "Nynorsk";
	public static final String LANGUAGE_ENGLISH = "english";

	public static final long CACHE_EXPIRE_TIME = 600000; // 10 * 60 * 1000 ms -> 10 minutes
	
	public static final long GPS_REFRESH_TIME = 100;
	public static final long GPS_TIMEOUT = 300000; // 5 minutes
}
