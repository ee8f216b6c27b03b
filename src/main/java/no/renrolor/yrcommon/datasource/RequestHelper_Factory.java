/*
 * Builds a RequestHelper around a ConnectionService. The factory stores the provider rather than
 * its value, so each get call fetches a ConnectionService at that moment and wraps it in a new
 * RequestHelper. create builds a new factory each time because each factory carries its own
 * provider.
 */
package no.renrolor.yrcommon.datasource;

import dagger.internal.Factory;

import javax.inject.Provider;

import connection.ConnectionService;

public final class RequestHelper_Factory implements Factory<RequestHelper> {
  private final Provider<ConnectionService> connectionServiceProvider;

  public RequestHelper_Factory(Provider<ConnectionService> connectionServiceProvider) {
    this.connectionServiceProvider = connectionServiceProvider;
  }

  @Override
  public RequestHelper get() {
    return newInstance(connectionServiceProvider.get());
  }

  public static RequestHelper_Factory create(Provider<ConnectionService> connectionServiceProvider) {
    return new RequestHelper_Factory(connectionServiceProvider);
  }

  public static RequestHelper newInstance(ConnectionService connectionService) {
    return new RequestHelper(connectionService);
  }
}
