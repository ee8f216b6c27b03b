/*
 * Declares the one hook a component calls to fill YrMessagingService's injected fields.
 */
package no.renrolor.yr.feature.pushmessage.service;

public interface YrMessagingService_GeneratedInjector {
  void injectYrMessagingService(YrMessagingService yrMessagingService);
}
