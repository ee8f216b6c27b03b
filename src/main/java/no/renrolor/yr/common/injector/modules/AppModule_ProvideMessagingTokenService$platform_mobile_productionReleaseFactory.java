/*
 * Supplies a MessagingTokenService by calling the module's provider method, which takes no
 * arguments. get() delegates to the static helper, and that helper rejects a null result, so the
 * module reference is the only state.
 */
package no.renrolor.yr.common.injector.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import no.renrolor.yrcommon.platforminterface.MessagingTokenService;

public final class AppModule_ProvideMessagingTokenService$platform_mobile_productionReleaseFactory implements Factory<MessagingTokenService> {
  private final AppModule module;

  public AppModule_ProvideMessagingTokenService$platform_mobile_productionReleaseFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public MessagingTokenService get() {
    // Runs the module method anew on each call; nothing is cached here.
    return provideMessagingTokenService$platform_mobile_productionRelease(module);
  }

  public static AppModule_ProvideMessagingTokenService$platform_mobile_productionReleaseFactory create(
      AppModule module) {
    return new AppModule_ProvideMessagingTokenService$platform_mobile_productionReleaseFactory(module);
  }

  public static MessagingTokenService provideMessagingTokenService$platform_mobile_productionRelease(
      AppModule instance) {
    // A null from the module raises NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideMessagingTokenService$platform_mobile_productionRelease());
  }
}
