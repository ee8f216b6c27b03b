/*
 * Computes great-circle distance between two latitude/longitude points given in degrees.
 */
package no.lanlelin.utilities;

public class LocationUtils {

    public static double getKilometersBetweenLocations(double locationOneLatitude, double locationOneLongitude, double locationTwoLatitude, double locationTwoLongitude) {
        double p1Lat = Math.toRadians(locationOneLatitude);
        double p1Lon = Math.toRadians(locationOneLongitude);
        double p2Lat = Math.toRadians(locationTwoLatitude);
        double p2Lon = Math.toRadians(locationTwoLongitude);

        // Spherical law of cosines, with 6378.1 as the sphere radius in kilometres. The min clamps
        // rounding above 1, so identical points give 0 rather than NaN. Two equator points 90°
        // apart give about 10018.8 km.
        return (Math.acos(Math.min(1.0, Math.sin(p1Lat) * Math.sin(p2Lat) + Math.cos(p1Lat) * Math.cos(p2Lat) * Math.cos(p2Lon - p1Lon))) * 6378.1);
    }
}
