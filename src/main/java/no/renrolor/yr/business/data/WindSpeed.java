/*
 * Named wind levels, CALM first and HURRICANE last, which WindIndicator maps to barbs.
 */
package no.renrolor.yr.business.data;

public enum WindSpeed {
    CALM,
    LIGHT_AIR,
    LIGHT_BREEZE,
	GENTLE_BREEZE,
	MODERATE_BREEZE,
	FRESH_BREEZE,
	STRONG_BREEZE,
	MODERATE_GALE,
	FRESH_GALE,
	STRONG_GALE,
	WHOLE_GALE,
	STORM,
	HURRICANE,
}
