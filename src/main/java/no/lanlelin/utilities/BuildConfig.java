package no.lanlelin.utilities;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
