/*
 * Registers PromotionBannerViewModel with Dagger multibindings: BindsModule places it into a map
 * of ViewModel keyed by its fully qualified class name, and KeyModule contributes that same name
 * to a set of strings.
 */
package no.renrolor.yr.feature.promotionBanner;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PromotionBannerViewModel_HiltModules {
    /**
     * Only groups the nested modules, so its private constructor blocks instantiation.
     */
    private PromotionBannerViewModel_HiltModules() {
    }

    @dagger.Module
    public abstract static class BindsModule {
        private BindsModule() {
        }

        @Binds
        @IntoMap
        @StringKey("no.renrolor.yr.feature.promotionBanner.PromotionBannerViewModel")
        public abstract ViewModel binds(PromotionBannerViewModel vm);
    }

    @dagger.Module
    public static final class KeyModule {
        private KeyModule() {
        }

        @Provides
        @IntoSet
        public static String provide() {
            // Must equal the StringKey literal on binds exactly, including the mixed case of
            // promotionBanner, or the set entry would name no map key.
            return "no.renrolor.yr.feature.promotionBanner.PromotionBannerViewModel";
        }
    }
}
