/*
 * Builds VersionService objects for Dagger. Each get() makes a new VersionService from the
 * provider's current VersionApi, then runs the members injector on it to set injected fields or
 * methods. The static create() wires both dependencies into a new factory.
 */
package no.renrolor.yr.service;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class VersionService_Factory implements Factory<VersionService> {
  private final MembersInjector<VersionService> membersInjector;
  private final Provider<VersionApi> versionApiProvider;

  public VersionService_Factory(
      MembersInjector<VersionService> membersInjector, Provider<VersionApi> versionApiProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert versionApiProvider != null;
    this.versionApiProvider = versionApiProvider;
  }

  @Override
  public VersionService get() {
    VersionService instance = new VersionService(versionApiProvider.get());
    // Injection runs after construction, so fields set by the injector are not yet available
    // inside the constructor.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<VersionService> create(
      MembersInjector<VersionService> membersInjector, Provider<VersionApi> versionApiProvider) {
    return new VersionService_Factory(membersInjector, versionApiProvider);
  }
}
