/*
 * Exposes KeyModule.provide() as an injectable String factory. get() and the static provide() both
 * return the view-model key, and create() returns one shared instance held in a lazily initialized
 * holder class.
 */
package no.renrolor.yr.common.view.banner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SurveyBannerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SurveyBannerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(SurveyBannerViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SurveyBannerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SurveyBannerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
