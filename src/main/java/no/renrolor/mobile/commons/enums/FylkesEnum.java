/*
 * Ties each county to its display name, its DKEnum district and an ISO number, and offers lookups
 * by name and by device location. getFylke matches names case-insensitively, and
 * getDistrikt(String) builds on it. lookupAddressForCounty reverse-geocodes a Location with
 * Android's Geocoder and passes the admin area text to getFylke, so a county is found only when
 * that text equals a display name. The two array builders return names either in declaration order
 * or in ISO order.
 */
package no.renrolor.mobile.commons.enums;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.util.Log;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Enum klasse som inneholder en samling fylker fordelt med DKEnum.
 */

public enum FylkesEnum {

    /**
     * The ISO numbers run 1 to 12 and 14 to 20, with 13 absent; getFylkerOrderByISONumber relies
     * on exactly this gap when it turns them into array slots.
     */
    AKERSHUS("Akershus", DKEnum.OSTLANDSSENDINGEN, 2),
    AUST_AGDER("Aust-Agder", DKEnum.SORLANDET, 9),
    BUSKERUD("Buskerud", DKEnum.BUSKERUD, 6),
    FINNMARK("Finnmark", DKEnum.NORDNYTT, 20),
    HEDMARK("Hedmark", DKEnum.HEDMARK_OG_OPPLAND, 4),
    HORDALAND("Hordaland", DKEnum.HORDALAND, 12),
    MØRE_OG_ROMSDAL("Møre og Romsdal", DKEnum.MORE_OG_ROMSDAL, 15),
    NORD_TRONDELAG("Nord-Trøndelag", DKEnum.TRONDELAG, 17),
    NORDLAND("Nordland", DKEnum.NORDLAND, 18),
    OPPLAND("Oppland", DKEnum.HEDMARK_OG_OPPLAND, 5),
    OSLO("Oslo", DKEnum.OSTLANDSSENDINGEN, 3),
    ROGALAND("Rogaland", DKEnum.ROGALAND, 11),
    SOGN_OG_FJORDANDE("Sogn og Fjordane", DKEnum.SOGN_OG_FJORDANDE, 14),
    SOR_TRONDELAG("Sør-Trøndelag", DKEnum.TRONDELAG, 16),
    TELEMARK("Telemark", DKEnum.TELEMARK, 8),
    TROMS("Troms", DKEnum.NORDNYTT, 19),
    VEST_AGDER("Vest-Agder", DKEnum.SORLANDET, 10),
    VESTFOLD("Vestfold", DKEnum.VESTFOLD, 7),
    OSTFOLD("Østfold", DKEnum.OSTFOLD, 1);

    private final String fylkesnavn;
    private final DKEnum distrikt;
    private final int isoNumber;

    private static final String TAG = FylkesEnum.class.getCanonicalName();


    FylkesEnum(String fylke, DKEnum distrikt, int isoNumber) {
        fylkesnavn = fylke;
        this.distrikt = distrikt;
        this.isoNumber = isoNumber;
    }

    public String getFylkesnavn() {
        return fylkesnavn;
    }

    public DKEnum getDistrikt() {
        return distrikt;
    }

    /**
     * Lookup a fylkesdistrikt based on name.
     * A convenience fuction over the getFylke() method.
     */
    public static DKEnum getDistrikt(String fylkesnavn) {
        // Stays null when no county name matches, so an unknown name gives null rather than an
        // exception.
        DKEnum rv = null;
        FylkesEnum fylke = getFylke(fylkesnavn);
        if (fylke != null) {
            rv = fylke.getDistrikt();
        }
        return rv;
    }

    /**
     * Lookup a fylke based on string
     *
     * @return FylkesEnum  or null om ingen matcher.
     */
    public static FylkesEnum getFylke(String fylkesnavn) {
        FylkesEnum rv = null;
        for (FylkesEnum fe : values()) {
            // Both sides are lower-cased with Locale.US, so "oslo" and "OSLO" both match OSLO. A
            // null argument throws NullPointerException at the toLowerCase call.
            if (fe.getFylkesnavn().toLowerCase(Locale.US).equals(fylkesnavn.toLowerCase(Locale.US))) {
                rv = fe;
                break;
            }
        }
        return rv;
    }
    /**
     * Finner ut hvilket fylke en bruker befinner seg i utifra GPS posisjon
     * Bruker Geocoder klassen
     *
     * @return FylkesEnum for gjeldende adressen
     */
    public static FylkesEnum lookupAddressForCounty(Context context, Location location) {
        Log.d(TAG, "looking up address from coordinates");
        FylkesEnum retur = null;
        Geocoder myLocation = new Geocoder(context, Locale.getDefault());
        try {
            // Asks for at most one result. If the lookup throws IOException, the catch below logs
            // it and the method returns null.
            List<Address> addresses = myLocation.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {

                Address addr = addresses.get(0);

                Log.d(TAG, addr.toString());
                Log.i(TAG, "fylke: " + addr.getAdminArea());

                // A missing admin area leaves the result null instead of passing null into
                // getFylke, where toLowerCase would throw.
                if (addr.getAdminArea() != null) {
                    retur = FylkesEnum.getFylke(addr.getAdminArea());
                }

            } else {
                Log.w(TAG, "Couldn't get address");
            }
        } catch (IOException ioe) {
            Log.e(TAG, "IOException", ioe);
        }

        return retur;
    }

    /**
     * Finner gatenavn/veinavn basert på location
     *
     * @return locationens adresse
     */
    public static String lookupAddresForAddress(Context context, Location location) {
        Log.d(TAG, "looking up address from coordinates");
        // Starts as an empty string, so a failed or empty lookup returns "" rather than null.
        String retur = "";
        Geocoder myLocation = new Geocoder(context, Locale.getDefault());
        try {
            List<Address> addresses = myLocation.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null) {

                // The request above asks for at most one result, so this loop joins the lines of a
                // single address.
                for (Address addr : addresses) {
                    Log.d(TAG, addr.toString());
                    Log.i(TAG, "fylke: " + addr.getAdminArea());

                    // getMaxAddressLineIndex() is the index of the last line, inclusive
                    for (int i1 = 0; i1 <= addr.getMaxAddressLineIndex(); i1++) {
                        retur += addr.getAddressLine(i1);
                        // Only the last line gets no separator, so the lines "A" and "B" become
                        // "A, B".
                        retur += (i1 == addr.getMaxAddressLineIndex()) ? "" : ", ";
                    }
                }
            } else {
                Log.w(TAG, "Couldn't get address");
            }
        } catch (IOException ioe) {
            Log.e(TAG, "IOException", ioe);
        }

        return retur;
    }

    /**
     * Returnerer en tekstarray med alle fylker
     *
     * @return an array of Strings of fylke names.
     */
    public static String[] getFylker() {
        // The array has one slot per constant and is filled in declaration order, so index 0 holds
        // "Akershus".
        String[] fylkerArray = new String[FylkesEnum.values().length];
        for (int i = 0; i < FylkesEnum.values().length; i++) {
            fylkerArray[i] = FylkesEnum.values()[i].fylkesnavn;
        }
        return fylkerArray;
    }

    /**
     * Returnerer en tekstarray med alle fylker sortert etter ISO-nummer
     *
     * @return an array of Strings of fylke names
     */
    public static String[] getFylkerOrderByISONumber() {
        String[] fylkerArray = new String[FylkesEnum.values().length];
        for (int i = 0; i < FylkesEnum.values().length; i++) {
            FylkesEnum fylke = FylkesEnum.values()[i];
            // ISO numbers above 13 shift down by two and the rest by one, which closes the gap at
            // 13 so the 19 names fill slots 0 to 18. For example, Østfold (1) lands at 0,
            // Hordaland (12) at 11, Sogn og Fjordane (14) at 12 and Finnmark (20) at 18.
            if (fylke.isoNumber > 13) {
                fylkerArray[fylke.isoNumber - 2] = fylke.fylkesnavn;
            } else {
                fylkerArray[fylke.isoNumber - 1] = fylke.fylkesnavn;
            }
        }
        return fylkerArray;
    }
}
