/*
 * Dagger factory for GeoCodingService. get() takes a YrApi from the provider, passes it to the
 * constructor, then lets the members injector fill in the new instance. The asserts check for null
 * only when Java assertions are enabled.
 */
package no.renrolor.yr.service.location;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import no.renrolor.yr.service.YrApi;

public final class GeoCodingService_Factory implements Factory<GeoCodingService> {
  private final MembersInjector<GeoCodingService> geoCodingServiceMembersInjector;

  private final Provider<YrApi> yrApiProvider;

  public GeoCodingService_Factory(
      MembersInjector<GeoCodingService> geoCodingServiceMembersInjector,
      Provider<YrApi> yrApiProvider) {
    assert geoCodingServiceMembersInjector != null;
    this.geoCodingServiceMembersInjector = geoCodingServiceMembersInjector;
    assert yrApiProvider != null;
    this.yrApiProvider = yrApiProvider;
  }

  @Override
  public GeoCodingService get() {
    // Constructor injection must come first, because the members injector needs an existing
    // instance.
    GeoCodingService instance = new GeoCodingService(yrApiProvider.get());
    geoCodingServiceMembersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<GeoCodingService> create(
      MembersInjector<GeoCodingService> geoCodingServiceMembersInjector,
      Provider<YrApi> yrApiProvider) {
    return new GeoCodingService_Factory(geoCodingServiceMembersInjector, yrApiProvider);
  }
}
