/*
 * Lists the two map projections a MapLayerInput can hold, world and europe.
 */
package no.renrolor.yr.bo;

public enum MapLayerProjection {
	world,
	europe;
}
