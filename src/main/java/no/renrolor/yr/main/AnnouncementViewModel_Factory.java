/*
 * Creates AnnouncementViewModel objects for Dagger from a single service announcement repository.
 * The repository is fetched from the stored Provider each time get() runs and handed to the
 * constructor through newInstance.
 */
package no.renrolor.yr.main;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.renrolor.yrcommon.repository.serviceannouncement.ServiceAnnouncementRepository;

public final class AnnouncementViewModel_Factory implements Factory<AnnouncementViewModel> {
  private final Provider<ServiceAnnouncementRepository> announcementRepositoryProvider;

  public AnnouncementViewModel_Factory(
      Provider<ServiceAnnouncementRepository> announcementRepositoryProvider) {
    this.announcementRepositoryProvider = announcementRepositoryProvider;
  }

  /**
   * Every call returns a new view model. The repository passed in may be shared or fresh,
   * depending on the provider's scope.
   */
  @Override
  public AnnouncementViewModel get() {
    return newInstance(announcementRepositoryProvider.get());
  }

  public static AnnouncementViewModel_Factory create(
      Provider<ServiceAnnouncementRepository> announcementRepositoryProvider) {
    return new AnnouncementViewModel_Factory(announcementRepositoryProvider);
  }

  public static AnnouncementViewModel newInstance(
      ServiceAnnouncementRepository announcementRepository) {
    return new AnnouncementViewModel(announcementRepository);
  }
}
