/*
 * Supplies a GeoLocationUtil to Dagger by taking a Context from its provider and passing it to
 * AndroidModule's provides method. On each call, get() fetches the Context and hands it to the
 * static provide method, which rejects a null result. create() is how the factory is constructed.
 * The static method can also be called directly when a Context is already at hand.
 */
package no.renrolor.yr.common.injector.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.renrolor.yrcommon.oldarchitecthure.util.boutil.GeoLocationUtil;

public final class AndroidModule_ProvideGeoLocationUtil$platform_mobile_productionReleaseFactory implements Factory<GeoLocationUtil> {
  private final AndroidModule module;

  private final Provider<Context> contextProvider;

  public AndroidModule_ProvideGeoLocationUtil$platform_mobile_productionReleaseFactory(AndroidModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public GeoLocationUtil get() {
    return provideGeoLocationUtil$platform_mobile_productionRelease(module, contextProvider.get());
  }

  public static AndroidModule_ProvideGeoLocationUtil$platform_mobile_productionReleaseFactory create(AndroidModule module,
      Provider<Context> contextProvider) {
    return new AndroidModule_ProvideGeoLocationUtil$platform_mobile_productionReleaseFactory(module, contextProvider);
  }

  public static GeoLocationUtil provideGeoLocationUtil$platform_mobile_productionRelease(
      AndroidModule module, Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a null
    // never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(module.provideGeoLocationUtil$platform_mobile_productionRelease(context));
  }
}
