package no.renrolor.mobile.commons.util;

public class ImageScaleFactor {

    /**
     * Denser screens get smaller factors, and each upper bound is inclusive. For example, density
     * 2.0 gives 0.5 and 2.625 gives 0.4.
     */
    public static double getScreenDensityScaleFactor(float displayDensity) {
        if (displayDensity <= 1.0f) {
            return 0.6;
        }
        else if (displayDensity <= 2.0f) {
            return 0.5;
        }
        else if (displayDensity <= 3.0f) {
            return 0.4;
        }
        else if (displayDensity <= 5.0f) {
            return 0.3;
        }
        else {
            return 0.2;
        }
    }

    /**
     * @param networkType a network type as returned by {@link NetworkUtil#getNetworkType}
     */
    public static double getNetworkScaleFactor(int networkType) {
        // The case values are the codes returned by NetworkUtil.getNetworkType. The code 105 and
        // any unknown value get 1.0, the full width.
        switch (networkType) {
            case 101: // slow mobile network
                return 0.6;
            case 102: // 3G-class mobile network
                return 0.8;
            case 103: // LTE
                return 1.0;
            case 104: // WIFI
                return 1.0;
            default:
                return 1.0;
        }
    }

}
