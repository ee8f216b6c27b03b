/*
 * Builds DailyForecastNotificationCreator objects for Dagger from three providers held since
 * construction: Context, PlatformService and DailyNotificationSubscriptionRepository. Dagger
 * obtains the factory through create; each get call then draws one value from each provider, in
 * constructor order, and passes them to the static newInstance, which only calls the constructor.
 * No value is cached here, so sharing between creators depends on how each provider is scoped.
 */
package no.renrolor.yr.feature.pushmessage.notificiations.dailyforecast;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.renrolor.yrcommon.platforminterface.PlatformService;
import no.renrolor.yrcommon.repository.pushmessaging.DailyNotificationSubscriptionRepository;

public final class DailyForecastNotificationCreator_Factory implements Factory<DailyForecastNotificationCreator> {
  private final Provider<Context> contextProvider;

  private final Provider<PlatformService> platformProvider;

  /**
   * Supplies the subscription repository that every creator built by get receives as its third
   * constructor argument.
   */
  private final Provider<DailyNotificationSubscriptionRepository> dailyNotificationSubscriptionRepositoryProvider;

  public DailyForecastNotificationCreator_Factory(Provider<Context> contextProvider,
      Provider<PlatformService> platformProvider,
      Provider<DailyNotificationSubscriptionRepository> dailyNotificationSubscriptionRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.platformProvider = platformProvider;
    this.dailyNotificationSubscriptionRepositoryProvider = dailyNotificationSubscriptionRepositoryProvider;
  }

  @Override
  public DailyForecastNotificationCreator get() {
    // Each call asks all three providers once; if any provider throws, no creator is built and the
    // exception reaches the caller.
    return newInstance(contextProvider.get(), platformProvider.get(), dailyNotificationSubscriptionRepositoryProvider.get());
  }

  public static DailyForecastNotificationCreator_Factory create(Provider<Context> contextProvider,
      Provider<PlatformService> platformProvider,
      Provider<DailyNotificationSubscriptionRepository> dailyNotificationSubscriptionRepositoryProvider) {
    return new DailyForecastNotificationCreator_Factory(contextProvider, platformProvider, dailyNotificationSubscriptionRepositoryProvider);
  }

  /**
   * Builds a creator without providers when the three dependencies are already at hand; argument
   * order must stay context, platform, repository.
   */
  public static DailyForecastNotificationCreator newInstance(Context context,
      PlatformService platform, DailyNotificationSubscriptionRepository dailyNotificationSubscriptionRepository) {
    return new DailyForecastNotificationCreator(context, platform, dailyNotificationSubscriptionRepository);
  }
}
