/*
 * Supplies the LanguageProvider: get reads a Context from its provider and passes it to the
 * AndroidModule instance method, and the static helper rejects a null result.
 */
package no.renrolor.yr.common.injector.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.renrolor.yrcommon.oldarchitecthure.util.LanguageProvider;

public final class AndroidModule_ProvideLanguageUtil$platform_mobile_productionReleaseFactory implements Factory<LanguageProvider> {
  /**
   * The module object is needed because the provider method is an instance method. All calls
   * through this factory go to the same module.
   */
  private final AndroidModule module;

  private final Provider<Context> contextProvider;

  public AndroidModule_ProvideLanguageUtil$platform_mobile_productionReleaseFactory(
      AndroidModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LanguageProvider get() {
    // Each get reads the context provider again and asks the module for a LanguageProvider, so any
    // reuse is up to the module or the binding.
    return provideLanguageUtil$platform_mobile_productionRelease(module, contextProvider.get());
  }

  public static AndroidModule_ProvideLanguageUtil$platform_mobile_productionReleaseFactory create(
      AndroidModule module, Provider<Context> contextProvider) {
    return new AndroidModule_ProvideLanguageUtil$platform_mobile_productionReleaseFactory(module, contextProvider);
  }

  public static LanguageProvider provideLanguageUtil$platform_mobile_productionRelease(
      AndroidModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideLanguageUtil$platform_mobile_productionRelease(context));
  }
}
