/*
 * Registers WebcamsViewModel with Dagger multibindings: BindsModule adds it to a map of ViewModel
 * keyed by its fully qualified class name, and KeyModule adds that same name to a set of strings.
 */
package no.renrolor.yr.feature.nearby.webcams;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class WebcamsViewModel_HiltModules {
    /**
     * Serves only as a holder for the nested modules, so it cannot be instantiated.
     */
    private WebcamsViewModel_HiltModules() {
    }

    @dagger.Module
    public abstract static class BindsModule {
        private BindsModule() {
        }

        @Binds
        @IntoMap
        @StringKey("no.renrolor.yr.feature.nearby.webcams.WebcamsViewModel")
        public abstract ViewModel binds(WebcamsViewModel vm);
    }

    @dagger.Module
    public static final class KeyModule {
        private KeyModule() {
        }

        @Provides
        @IntoSet
        public static String provide() {
            // Has to match the StringKey on binds character for character, or the set and map keys
            // would diverge.
            return "no.renrolor.yr.feature.nearby.webcams.WebcamsViewModel";
        }
    }
}
