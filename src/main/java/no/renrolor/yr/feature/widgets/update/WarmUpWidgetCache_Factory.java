/*
 * Builds WarmUpWidgetCache objects from eight providers: the widget service and one repository for
 * each of seven widget kinds (clock, dynamic, large, small, pollen, UV and air pollution). On each
 * get call, the factory pulls a value from every provider in constructor parameter order and
 * passes them all to newInstance, which calls the WarmUpWidgetCache constructor. The factory holds
 * no built instance. Whether get returns a shared or fresh cache, and whether repositories are
 * shared between caches, depends on how each provider was bound. create and the public constructor
 * do the same thing.
 */
package no.renrolor.yr.feature.widgets.update;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.renrolor.yrcommon.repository.widget.WidgetAirPollutionRepository;
import no.renrolor.yrcommon.repository.widget.WidgetClockRepository;
import no.renrolor.yrcommon.repository.widget.WidgetDynamicRepository;
import no.renrolor.yrcommon.repository.widget.WidgetLargeRepository;
import no.renrolor.yrcommon.repository.widget.WidgetPollenRepository;
import no.renrolor.yrcommon.repository.widget.WidgetService;
import no.renrolor.yrcommon.repository.widget.WidgetSmallRepository;
import no.renrolor.yrcommon.repository.widget.WidgetUVRepository;

public final class WarmUpWidgetCache_Factory implements Factory<WarmUpWidgetCache> {
  /**
   * Each provider is read only inside get, so no dependency is requested until a cache is built.
   */
  private final Provider<WidgetService> widgetServiceProvider;

  private final Provider<WidgetClockRepository> widgetClockRepositoryProvider;

  private final Provider<WidgetDynamicRepository> widgetDynamicRepositoryProvider;

  private final Provider<WidgetLargeRepository> widgetLargeRepositoryProvider;

  private final Provider<WidgetSmallRepository> widgetSmallRepositoryProvider;

  private final Provider<WidgetPollenRepository> widgetPollenRepositoryProvider;

  private final Provider<WidgetUVRepository> widgetUVRepositoryProvider;

  private final Provider<WidgetAirPollutionRepository> widgetAirPollutionRepositoryProvider;

  public WarmUpWidgetCache_Factory(Provider<WidgetService> widgetServiceProvider,
      Provider<WidgetClockRepository> widgetClockRepositoryProvider,
      Provider<WidgetDynamicRepository> widgetDynamicRepositoryProvider,
      Provider<WidgetLargeRepository> widgetLargeRepositoryProvider,
      Provider<WidgetSmallRepository> widgetSmallRepositoryProvider,
      Provider<WidgetPollenRepository> widgetPollenRepositoryProvider,
      Provider<WidgetUVRepository> widgetUVRepositoryProvider,
      Provider<WidgetAirPollutionRepository> widgetAirPollutionRepositoryProvider) {
    this.widgetServiceProvider = widgetServiceProvider;
    this.widgetClockRepositoryProvider = widgetClockRepositoryProvider;
    this.widgetDynamicRepositoryProvider = widgetDynamicRepositoryProvider;
    this.widgetLargeRepositoryProvider = widgetLargeRepositoryProvider;
    this.widgetSmallRepositoryProvider = widgetSmallRepositoryProvider;
    this.widgetPollenRepositoryProvider = widgetPollenRepositoryProvider;
    this.widgetUVRepositoryProvider = widgetUVRepositoryProvider;
    this.widgetAirPollutionRepositoryProvider = widgetAirPollutionRepositoryProvider;
  }

  @Override
  public WarmUpWidgetCache get() {
    // The argument order must match newInstance. The eight parameter types are all distinct, so a
    // swapped pair fails to compile instead of mixing repositories.
    return newInstance(widgetServiceProvider.get(), widgetClockRepositoryProvider.get(), widgetDynamicRepositoryProvider.get(), widgetLargeRepositoryProvider.get(), widgetSmallRepositoryProvider.get(), widgetPollenRepositoryProvider.get(), widgetUVRepositoryProvider.get(), widgetAirPollutionRepositoryProvider.get());
  }

  /**
   * Static twin of the constructor; every call returns a new factory with no shared state.
   */
  public static WarmUpWidgetCache_Factory create(
      Provider<WidgetService> widgetServiceProvider,
      Provider<WidgetClockRepository> widgetClockRepositoryProvider,
      Provider<WidgetDynamicRepository> widgetDynamicRepositoryProvider,
      Provider<WidgetLargeRepository> widgetLargeRepositoryProvider,
      Provider<WidgetSmallRepository> widgetSmallRepositoryProvider,
      Provider<WidgetPollenRepository> widgetPollenRepositoryProvider,
      Provider<WidgetUVRepository> widgetUVRepositoryProvider,
      Provider<WidgetAirPollutionRepository> widgetAirPollutionRepositoryProvider) {
    return new WarmUpWidgetCache_Factory(widgetServiceProvider, widgetClockRepositoryProvider, widgetDynamicRepositoryProvider, widgetLargeRepositoryProvider, widgetSmallRepositoryProvider, widgetPollenRepositoryProvider, widgetUVRepositoryProvider, widgetAirPollutionRepositoryProvider);
  }

  /**
   * Static so code that already holds all eight values can build a cache without providers.
   */
  public static WarmUpWidgetCache newInstance(WidgetService widgetService,
      WidgetClockRepository widgetClockRepository,
      WidgetDynamicRepository widgetDynamicRepository,
      WidgetLargeRepository widgetLargeRepository, WidgetSmallRepository widgetSmallRepository,
      WidgetPollenRepository widgetPollenRepository, WidgetUVRepository widgetUVRepository,
      WidgetAirPollutionRepository widgetAirPollutionRepository) {
    // Nothing is checked or cached here; whatever arrives is passed straight to the constructor in
    // the same order.
    return new WarmUpWidgetCache(widgetService, widgetClockRepository, widgetDynamicRepository, widgetLargeRepository, widgetSmallRepository, widgetPollenRepository, widgetUVRepository, widgetAirPollutionRepository);
  }
}
