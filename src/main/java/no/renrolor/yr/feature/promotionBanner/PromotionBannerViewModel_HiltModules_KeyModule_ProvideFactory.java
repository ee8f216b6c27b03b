/*
 * Exposes KeyModule.provide as a Dagger Factory of String. One shared instance comes from create,
 * and both get and the static provide return the key string.
 */
package no.renrolor.yr.feature.promotionBanner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PromotionBannerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
    @Override
    public String get() {
        return provide();
    }

    public static PromotionBannerViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return PromotionBannerViewModel_HiltModules_KeyModule_ProvideFactory.InstanceHolder.INSTANCE;
    }

    public static String provide() {
        // Dagger's check fails fast on a null from the module instead of letting it into the set.
        return Preconditions.checkNotNullFromProvides(PromotionBannerViewModel_HiltModules.KeyModule.provide());
    }

    /**
     * The holder is initialised once, on the first call to create, so all callers receive the same
     * instance.
     */
    private static final class InstanceHolder {
        private static final PromotionBannerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PromotionBannerViewModel_HiltModules_KeyModule_ProvideFactory();
    }
}
