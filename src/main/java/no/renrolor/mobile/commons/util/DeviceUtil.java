package no.renrolor.mobile.commons.util;

import android.os.Build;

import java.util.Locale;

public class DeviceUtil {
    /**
     * Each check compares exactly against the lowercased result of getDeviceName, so the strings
     * must stay all lower case.
     */
    public static boolean isSonySgp321(){
        return getDeviceName().equals("sony sgp321");
    }
    public static boolean isSamsungTab2(){
        return getDeviceName().equals("samsung gt-p5110");
    }
    public static boolean isSamsungNoteGTN8010() {
        return getDeviceName().equals("samsung gt-n8010");
    }
    public static boolean isRockshipMk808(){
        return getDeviceName().equals("rockchip mk808");
    }

    public static boolean isSamsungNoteGT8000() {
        return getDeviceName().equals("samsung gt-n8000");
    }

    public static boolean isSamsungNoteGT8020() {
        return getDeviceName().equals("samsung gt-n8020");
    }

    public static boolean isExperiaZTablet(){
        return getDeviceName().equals("sony sgp312");
    }

    public static boolean isSamsungS2(){
        return getDeviceName().equals("samsung gt-i9100");
    }

    public static boolean isNexus10(){
        return getDeviceName().equals("samsung nexus 10");
    }

    public static boolean isNexus7Gen1(){
        return getDeviceName().equals("asus nexus 7");
    }

    /**
     * True only on the listed Asus names, and false on any of them when os.version mentions
     * cyanogenmod.
     */
    public static boolean hasStatusBarTop() {
        boolean isTransFormer = isAsusTransformerPadTf300tg() || isAsusTransformerPadTf700t() || isAsusTransformerPadTf701t() || isAsusPadphoneT004();
        return !isCyanogenMod() && isTransFormer;
    }

    private static boolean isCyanogenMod() {
        String osVersion = System.getProperty("os.version");
        // A missing os.version property counts as not CyanogenMod.
        return osVersion != null && osVersion.toLowerCase().contains("cyanogenmod");
    }

    public static boolean hasNavbarForSure(){
        return isSamsungNoteGTN8010() || isRockshipMk808() || isSamsungNoteGT8020() || isSamsungNoteGT8000();
    }

    /**
     * Gives the same answer as hasStatusBarTop.
     */
    public static boolean hasViewAboveNavigationBar(){
        return hasStatusBarTop();
    }

    public static boolean isAsusTransformerPadTf700t(){
        return getDeviceName().equals("asus asus transformer pad tf700t");
    }

    public static boolean isAsusTransformerPadTf701t(){
        return getDeviceName().equals("asus asus transformer pad tf701t");
    }

    public static boolean isAsusTransformerPadTf300t(){
        return getDeviceName().equals("asus tf300t");
    }

    public static boolean isAsusPadphoneT004(){
        return getDeviceName().equals("asus padfone t004");
    }

    public static boolean isAsusTransformerPadTf300tg(){
        return getDeviceName().equals("asus asus transformer pad tf300tg");
    }

    /**
     * Builds a lowercased "maker model" name, e.g. "samsung" and "GT-I9100" give "samsung
     * gt-i9100". The prefix check is case-sensitive, so a model that repeats the maker in another
     * case keeps both, giving names such as "asus asus transformer pad tf700t".
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer))
            return toLowerCase(model);

        return toLowerCase(manufacturer + " " + model);
    }

    private static String toLowerCase(String string) {
        return string.toLowerCase(Locale.ROOT);
    }
}
