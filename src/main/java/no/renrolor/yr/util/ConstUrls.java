/*
 * Collects the web addresses the app calls; each absolute service URL is built by prefixing
 * ROOT_ACTIVE, so pointing it at the stage or test root moves all of them at once.
 */
package no.renrolor.yr.util;

public class ConstUrls
{
    static final public String ROOT_PRODUCTION = "http://www.yr.no";
    static final public String ROOT_STAGE = "http://stage.yr.no";
    static final public String ROOT_TEST = "http://utvikling.test.yr.no";
    /**
     * These concatenations are compile-time constants, so classes that use them must be recompiled
     * after a change.
     */
    static final public String ROOT_ACTIVE = ROOT_PRODUCTION;

    static final public String GPS_URL = ROOT_ACTIVE + "/_/websvc/latlon2p.aspx";   
    /**
     * Ends with the query key and "=", so the caller appends the search text; MAPLAYER_LEGEND
     * works the same way with a layer name.
     */
    static final public String SEARCH_URL = ROOT_ACTIVE + "/_/websvc/jsonforslagsboks.aspx?s=";
    /**
     * Bare file names with no host or path.
     */
    static final public String FORECAST_URL_END = "varsel.xml";
    static final public String OVERVIEW_URL_END = "oversikt_nettbrett.html";
    static final public String HOURBYHOUR_URL_END = "time_for_time_nettbrett.html";
    static final public String LONGTERM_URL_END = "langtidsvarsel_nettbrett.html";
    static final public String MAPLAYER_URL = ROOT_ACTIVE + "/kart/TabletFullScreenMap.aspx";
    static final public String MAPLAYER_LEGEND = ROOT_ACTIVE + "/kart/Fullscreenlegendjson.aspx?kartlag=";
	
    static final public String URL_APPS = "http://lanlelin.no";
    static final public String URL_NRK = "http://renrolor.no";
    static final public String URL_MET = "http://met.no";
    
}
