/*
 * Fills the fragment's two injected fields from their providers after the BaseFragment injector
 * has filled the inherited ones. The providers are fixed in the constructor. Each injectMembers
 * call asks each provider again, so whether an instance is shared between fragments depends on the
 * provider.
 */
package no.renrolor.yr.view.forecast.detail.table;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.renrolor.yr.service.NowcastService;
import no.renrolor.yr.service.log.AnalyticsLogger;
import no.renrolor.yr.view.BaseFragment;

public final class ForecastDetailTableFragment_MembersInjector implements MembersInjector<ForecastDetailTableFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<AnalyticsLogger> analyticsLoggerProvider;
  private final Provider<NowcastService> nowcastServiceProvider;

  public ForecastDetailTableFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector, 
      Provider<AnalyticsLogger> analyticsLoggerProvider, 
      Provider<NowcastService> nowcastServiceProvider) {
    // These checks run only when Java assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert analyticsLoggerProvider != null;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
    assert nowcastServiceProvider != null;
    this.nowcastServiceProvider = nowcastServiceProvider;
  }

  @Override
  public void injectMembers(ForecastDetailTableFragment instance) {
    // A null fragment is rejected with an exception before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base class fields are injected first, then this class's own two fields.
    supertypeInjector.injectMembers(instance);
    instance.analyticsLogger = analyticsLoggerProvider.get();
    instance.nowcastService = nowcastServiceProvider.get();
  }

  public static MembersInjector<ForecastDetailTableFragment> create(
      MembersInjector<BaseFragment> supertypeInjector, 
      Provider<AnalyticsLogger> analyticsLoggerProvider, 
      Provider<NowcastService> nowcastServiceProvider) {  
      return new ForecastDetailTableFragment_MembersInjector(supertypeInjector, analyticsLoggerProvider, nowcastServiceProvider);
  }
}
