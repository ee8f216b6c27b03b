/*
 * Builds NowcastService objects for Dagger. Each get() makes a new instance from the YrApi the
 * provider returns, then runs the members injector on it. Every call gives a separate service, but
 * the nowcast cache inside them is still shared.
 */
package no.renrolor.yr.service;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class NowcastService_Factory implements Factory<NowcastService> {
  private final MembersInjector<NowcastService> membersInjector;
  private final Provider<YrApi> yrApiProvider;

  public NowcastService_Factory(
      MembersInjector<NowcastService> membersInjector, Provider<YrApi> yrApiProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert yrApiProvider != null;
    this.yrApiProvider = yrApiProvider;
  }

  @Override
  public NowcastService get() {
    NowcastService instance = new NowcastService(yrApiProvider.get());
    // Injection happens after construction, so injected members are unavailable inside the
    // constructor.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<NowcastService> create(
      MembersInjector<NowcastService> membersInjector, Provider<YrApi> yrApiProvider) {
    return new NowcastService_Factory(membersInjector, yrApiProvider);
  }
}
