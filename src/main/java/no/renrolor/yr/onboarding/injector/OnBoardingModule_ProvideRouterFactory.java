/*
 * Supplies an OnBoardingRouter to Dagger. Each get call passes the current Activity from
 * activityProvider to the module's provideRouter and rejects a null result. The static
 * provideRouter runs the same path for callers that already hold an Activity.
 */
package no.renrolor.yr.onboarding.injector;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.renrolor.yr.onboarding.OnBoardingRouter;

public final class OnBoardingModule_ProvideRouterFactory implements Factory<OnBoardingRouter> {
  private final OnBoardingModule module;

  private final Provider<Activity> activityProvider;

  public OnBoardingModule_ProvideRouterFactory(
      OnBoardingModule module, Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public OnBoardingRouter get() {
    // An Activity is fetched from the provider on every call, so the router is built against
    // whatever Activity the provider returns at that moment.
    return provideRouter(module, activityProvider.get());
  }

  public static OnBoardingModule_ProvideRouterFactory create(OnBoardingModule module,
      Provider<Activity> activityProvider) {
    return new OnBoardingModule_ProvideRouterFactory(module, activityProvider);
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException when the module returns null, so
   * callers never receive a null router.
   */
  public static OnBoardingRouter provideRouter(OnBoardingModule instance, Activity activity) {
    return Preconditions.checkNotNullFromProvides(instance.provideRouter(activity));
  }
}
