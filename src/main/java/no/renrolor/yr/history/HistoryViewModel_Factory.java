/*
 * Supplies HistoryViewModel instances to Dagger. The factory holds one Provider per constructor
 * dependency: an extreme weather notification repository, a history repository and a service
 * announcement repository, all three resolved whenever get() is called. create() wraps the
 * providers in a new factory, while newInstance() takes values that are already resolved and calls
 * the constructor directly. Both paths use the same argument order.
 */
package no.renrolor.yr.history;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.renrolor.yrcommon.repository.history.HistoryRepository;
import no.renrolor.yrcommon.repository.serviceannouncement.ServiceAnnouncementRepository;
import no.renrolor.yrcommon.repository.warnings.ExtremeWeatherNotificationRepository;

public final class HistoryViewModel_Factory implements Factory<HistoryViewModel> {
  private final Provider<ExtremeWeatherNotificationRepository> extremeWeatherNotificationRepositoryProvider;

  private final Provider<HistoryRepository> repositoryProvider;

  private final Provider<ServiceAnnouncementRepository> announcementRepositoryProvider;

  public HistoryViewModel_Factory(
      Provider<ExtremeWeatherNotificationRepository> extremeWeatherNotificationRepositoryProvider,
      Provider<HistoryRepository> repositoryProvider,
      Provider<ServiceAnnouncementRepository> announcementRepositoryProvider) {
    this.extremeWeatherNotificationRepositoryProvider = extremeWeatherNotificationRepositoryProvider;
    this.repositoryProvider = repositoryProvider;
    this.announcementRepositoryProvider = announcementRepositoryProvider;
  }

  /**
   * Resolves the providers left to right in constructor order and returns a new view model on each
   * call. If a provider throws, the providers after it are not asked and no view model is built.
   */
  @Override
  public HistoryViewModel get() {
    return newInstance(extremeWeatherNotificationRepositoryProvider.get(), repositoryProvider.get(), announcementRepositoryProvider.get());
  }

  public static HistoryViewModel_Factory create(
      Provider<ExtremeWeatherNotificationRepository> extremeWeatherNotificationRepositoryProvider,
      Provider<HistoryRepository> repositoryProvider,
      Provider<ServiceAnnouncementRepository> announcementRepositoryProvider) {
    return new HistoryViewModel_Factory(extremeWeatherNotificationRepositoryProvider, repositoryProvider, announcementRepositoryProvider);
  }

  /**
   * The parameter order must match the HistoryViewModel constructor, because get() passes its
   * resolved values positionally through this method.
   */
  public static HistoryViewModel newInstance(
      ExtremeWeatherNotificationRepository extremeWeatherNotificationRepository,
      HistoryRepository repository, ServiceAnnouncementRepository announcementRepository) {
    return new HistoryViewModel(extremeWeatherNotificationRepository, repository, announcementRepository);
  }
}
