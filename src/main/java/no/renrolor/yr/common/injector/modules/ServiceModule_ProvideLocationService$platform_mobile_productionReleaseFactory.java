/*
 * Supplies a GeoLocationService that ServiceModule builds from a Context and a GeoLocationUtil,
 * each taken from its own provider. On every call, get() fetches the Context first and then the
 * GeoLocationUtil, and passes both through the static provide method. That method forwards them to
 * the module and rejects a null result. create() constructs the factory, and the static method can
 * be called directly with resolved values.
 */
package no.renrolor.yr.common.injector.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.renrolor.yrcommon.oldarchitecthure.service.location.GeoLocationService;
import no.renrolor.yrcommon.oldarchitecthure.util.boutil.GeoLocationUtil;

public final class ServiceModule_ProvideLocationService$platform_mobile_productionReleaseFactory implements Factory<GeoLocationService> {
  private final ServiceModule module;

  private final Provider<Context> contextProvider;

  private final Provider<GeoLocationUtil> geoLocationUtilProvider;

  public ServiceModule_ProvideLocationService$platform_mobile_productionReleaseFactory(
      ServiceModule module, Provider<Context> contextProvider,
      Provider<GeoLocationUtil> geoLocationUtilProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.geoLocationUtilProvider = geoLocationUtilProvider;
  }

  @Override
  public GeoLocationService get() {
    return provideLocationService$platform_mobile_productionRelease(module, contextProvider.get(), geoLocationUtilProvider.get());
  }

  public static ServiceModule_ProvideLocationService$platform_mobile_productionReleaseFactory create(
      ServiceModule module, Provider<Context> contextProvider,
      Provider<GeoLocationUtil> geoLocationUtilProvider) {
    return new ServiceModule_ProvideLocationService$platform_mobile_productionReleaseFactory(module, contextProvider, geoLocationUtilProvider);
  }

  public static GeoLocationService provideLocationService$platform_mobile_productionRelease(
      ServiceModule module, Context context, GeoLocationUtil geoLocationUtil) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so
    // injection fails at this point rather than later.
    return Preconditions.checkNotNullFromProvides(module.provideLocationService$platform_mobile_productionRelease(context, geoLocationUtil));
  }
}
