/*
 * Exposes KeyModule.provide as a Dagger Factory of String. create hands out one shared instance,
 * and get and the static provide both yield the key string.
 */
package no.renrolor.yr.feature.nearby.webcams;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WebcamsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
    @Override
    public String get() {
        return provide();
    }

    public static WebcamsViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return WebcamsViewModel_HiltModules_KeyModule_ProvideFactory.InstanceHolder.INSTANCE;
    }

    public static String provide() {
        // A null from the module would raise an error here rather than reach the set.
        return Preconditions.checkNotNullFromProvides(WebcamsViewModel_HiltModules.KeyModule.provide());
    }

    /**
     * Class initialisation of this holder happens once, on first use of create, which makes the
     * instance shared.
     */
    private static final class InstanceHolder {
        private static final WebcamsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WebcamsViewModel_HiltModules_KeyModule_ProvideFactory();
    }
}
