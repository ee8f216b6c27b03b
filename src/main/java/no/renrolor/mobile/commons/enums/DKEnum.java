/*
 * Maps each district to a display name, a district number from 0 to 14 and a site URL built from a
 * short path segment. The two static lookups scan values() in declaration order and return null
 * when no district has the given number.
 */
package no.renrolor.mobile.commons.enums;

public enum DKEnum {
    BUSKERUD("Buskerud", "buskerud", 0),
    HEDMARK_OG_OPPLAND("Hedmark og Oppland", "ho", 1),
    HORDALAND("Hordaland", "hordaland", 2),
    MORE_OG_ROMSDAL("Møre og Romsdal", "mr", 3),
    NORDLAND("Nordland", "nordland", 4),
    NORDNYTT("Nordnytt", "nordnytt", 5),
    ROGALAND("Rogaland", "rogaland", 6),
    SAPMI("Sápmi", "sapmi", 7),
    SOGN_OG_FJORDANDE("Sogn og Fjordane", "sognogfjordane", 8),
    SORLANDET("Sørlandet", "sorlandet", 9),
    TELEMARK("Telemark", "telemark", 10),
    TRONDELAG("Trøndelag", "trondelag", 11),
    VESTFOLD("Vestfold", "vestfold", 12),
    OSTFOLD("Østfold", "ostfold", 13),
    OSTLANDSSENDINGEN("Østlandssendingen", "ostlandssendingen", 14);

    private final String URL;
    private final int distriktsnummer;
    private final String distriktsnavn;

    DKEnum(String distriktsnavn, String distrikt, int distriktsnummer) {
        URL = "http://www.renrolor.no/" + distrikt + "/";
        this.distriktsnummer = distriktsnummer;
        this.distriktsnavn = distriktsnavn;
    }

    public String getURL() {
        return URL;
    }

    public int getDistriktsnummer() {
        return distriktsnummer;
    }

    public String getDistriktsnavn() {
        return distriktsnavn;
    }

    /**
     * Returns null for any number outside 0 to 14; otherwise it returns the URL of the first
     * match, so 3 gives the MORE_OG_ROMSDAL URL.
     */
    public static String getURLForDistrikt(int distriktsnummer) {
        String url = null;
        for(DKEnum distrikt : DKEnum.values()) {
            if(distrikt.distriktsnummer == distriktsnummer) {
                url = distrikt.URL;
                break;
            }
        }
        return url;
    }

    public static DKEnum getDistrikt(int nummer) {
        DKEnum rv = null;
        for (DKEnum dke : values()) {
            if (dke.getDistriktsnummer() == nummer) {
                rv = dke;
                break;
            }
        }
        return rv;
    }

    /**
     * Counts all constants, which is 15 here. Because the district numbers run 0 to 14 without
     * gaps, this is one more than the highest number.
     */
    public static int getNumberOfDistricts() {
        return DKEnum.values().length;
    }
}
