/*
 * Fills the fields of a FullScreenImageActivity from three providers. Analytics and the platform
 * service are set through BaseActivity_MembersInjector, and the image loader is set here. Each
 * injectMembers call reads every provider once and assigns the values in a fixed order.
 */
package no.renrolor.yr.weatherdetail.notification.fullscreen;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.renrolor.analytics.AnalyticsService;
import no.renrolor.yr.common.BaseActivity_MembersInjector;
import no.renrolor.yr.library.commonui.utils.ImageLoader;
import no.renrolor.yrcommon.platforminterface.PlatformService;

public final class FullScreenImageActivity_MembersInjector implements MembersInjector<FullScreenImageActivity> {
  private final Provider<AnalyticsService> analyticsProvider;

  private final Provider<PlatformService> platformServiceProvider;

  private final Provider<ImageLoader> imageLoaderUtilProvider;

  public FullScreenImageActivity_MembersInjector(Provider<AnalyticsService> analyticsProvider,
      Provider<PlatformService> platformServiceProvider,
      Provider<ImageLoader> imageLoaderUtilProvider) {
    this.analyticsProvider = analyticsProvider;
    this.platformServiceProvider = platformServiceProvider;
    this.imageLoaderUtilProvider = imageLoaderUtilProvider;
  }

  public static MembersInjector<FullScreenImageActivity> create(
      Provider<AnalyticsService> analyticsProvider,
      Provider<PlatformService> platformServiceProvider,
      Provider<ImageLoader> imageLoaderUtilProvider) {
    return new FullScreenImageActivity_MembersInjector(analyticsProvider, platformServiceProvider, imageLoaderUtilProvider);
  }

  @Override
  public void injectMembers(FullScreenImageActivity instance) {
    // Base-class fields go through BaseActivity_MembersInjector's static setters, which assign
    // fields this class does not declare; they are set before the activity's own image loader.
    BaseActivity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    BaseActivity_MembersInjector.injectPlatformService(instance, platformServiceProvider.get());
    injectImageLoaderUtil(instance, imageLoaderUtilProvider.get());
  }

  public static void injectImageLoaderUtil(FullScreenImageActivity instance,
      ImageLoader imageLoaderUtil) {
    // Direct assignment means imageLoaderUtil must stay a non-final field visible within this
    // package.
    instance.imageLoaderUtil = imageLoaderUtil;
  }
}
