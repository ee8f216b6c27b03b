/*
 * Registers NearbyViewModel with Dagger multibindings in two matching halves: BindsModule puts the
 * view model into a map of ViewModel keyed by its fully qualified class name, and KeyModule adds
 * that same name to a set of strings.
 */
package no.renrolor.yr.feature.nearby;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class NearbyViewModel_HiltModules {
    /**
     * Holds only nested modules, so the private constructor keeps it from being created.
     */
    private NearbyViewModel_HiltModules() {
    }

    @dagger.Module
    public abstract static class BindsModule {
        private BindsModule() {
        }

        @Binds
        @IntoMap
        @StringKey("no.renrolor.yr.feature.nearby.NearbyViewModel")
        public abstract ViewModel binds(NearbyViewModel vm);
    }

    @dagger.Module
    public static final class KeyModule {
        private KeyModule() {
        }

        @Provides
        @IntoSet
        public static String provide() {
            // Must stay identical to the StringKey on binds, so the set entry names exactly the
            // map key.
            return "no.renrolor.yr.feature.nearby.NearbyViewModel";
        }
    }
}
