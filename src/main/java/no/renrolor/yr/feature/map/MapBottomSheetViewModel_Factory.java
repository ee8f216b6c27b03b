/*
 * Builds MapBottomSheetViewModel for Dagger from a MapBottomSheetRepository provider. get resolves
 * the repository at call time, and newInstance performs only the construction, so it can also be
 * called with a repository already in hand.
 */
package no.renrolor.yr.feature.map;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.renrolor.yrcommon.repository.map.MapBottomSheetRepository;

public final class MapBottomSheetViewModel_Factory implements Factory<MapBottomSheetViewModel> {
  private final Provider<MapBottomSheetRepository> mapBottomSheetRepositoryProvider;

  public MapBottomSheetViewModel_Factory(
      Provider<MapBottomSheetRepository> mapBottomSheetRepositoryProvider) {
    this.mapBottomSheetRepositoryProvider = mapBottomSheetRepositoryProvider;
  }

  @Override
  public MapBottomSheetViewModel get() {
    // Each call resolves the provider again and creates a new view model; any sharing of the
    // repository comes from the provider's scoping.
    return newInstance(mapBottomSheetRepositoryProvider.get());
  }

  public static MapBottomSheetViewModel_Factory create(
      Provider<MapBottomSheetRepository> mapBottomSheetRepositoryProvider) {
    return new MapBottomSheetViewModel_Factory(mapBottomSheetRepositoryProvider);
  }

  public static MapBottomSheetViewModel newInstance(
      MapBottomSheetRepository mapBottomSheetRepository) {
    return new MapBottomSheetViewModel(mapBottomSheetRepository);
  }
}
