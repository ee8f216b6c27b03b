/*
 * Wraps KeyModule.provide as a Dagger Factory of String. One shared instance comes from create,
 * and get and the static provide both return the key string.
 */
package no.renrolor.yr.feature.nearby;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NearbyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
    @Override
    public String get() {
        return provide();
    }

    public static NearbyViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return NearbyViewModel_HiltModules_KeyModule_ProvideFactory.InstanceHolder.INSTANCE;
    }

    public static String provide() {
        // Dagger's check turns a null from the module into an immediate error instead of a null
        // entry in the set.
        return Preconditions.checkNotNullFromProvides(NearbyViewModel_HiltModules.KeyModule.provide());
    }

    /**
     * The holder class is initialised on the first call to create, and class initialisation runs
     * only once, so every caller shares the same instance.
     */
    private static final class InstanceHolder {
        private static final NearbyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NearbyViewModel_HiltModules_KeyModule_ProvideFactory();
    }
}
