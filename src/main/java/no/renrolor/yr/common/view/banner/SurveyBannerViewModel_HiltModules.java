/*
 * Registers SurveyBannerViewModel for view-model lookup. BindsModule puts it into a map of
 * ViewModel keyed by its class name, and KeyModule adds that same string to a set of keys.
 */
package no.renrolor.yr.common.view.banner;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SurveyBannerViewModel_HiltModules {
    private SurveyBannerViewModel_HiltModules() {
    }

    @Module
    public abstract static class BindsModule {
        private BindsModule() {
        }

        @Binds
        @IntoMap
        @StringKey("no.renrolor.yr.common.view.banner.SurveyBannerViewModel")
        public abstract ViewModel binds(SurveyBannerViewModel vm);
    }

    @Module
    public static final class KeyModule {
        private KeyModule() {
        }

        @Provides
        @IntoSet
        public static String provide() {

            // This string must match the @StringKey in BindsModule exactly, or the key set and the
            // map entry will not correspond.
            return "no.renrolor.yr.common.view.banner.SurveyBannerViewModel";
        }
    }
}
