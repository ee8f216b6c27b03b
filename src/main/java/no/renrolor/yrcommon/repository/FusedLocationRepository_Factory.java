/*
 * Builds FusedLocationRepository objects around a Google Play services
 * FusedLocationProviderClient. get asks the Provider for the client and wraps it through
 * newInstance, so each call yields a new repository.
 */
package no.renrolor.yrcommon.repository;

import com.google.android.gms.location.FusedLocationProviderClient;
import no.renrolor.yrcommon.repository.geolocation.FusedLocationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FusedLocationRepository_Factory implements Factory<FusedLocationRepository> {
  private final Provider<FusedLocationProviderClient> clientProvider;

  public FusedLocationRepository_Factory(
      Provider<FusedLocationProviderClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public FusedLocationRepository get() {
    return newInstance(clientProvider.get());
  }

  /**
   * Returns a new factory on every call. newInstance below serves callers that already hold a
   * client and need no Provider.
   */
  public static FusedLocationRepository_Factory create(
      Provider<FusedLocationProviderClient> clientProvider) {
    return new FusedLocationRepository_Factory(clientProvider);
  }

  public static FusedLocationRepository newInstance(
      FusedLocationProviderClient client) {
    return new FusedLocationRepository(client);
  }
}
