/*
 * Binds the five views that ForecastDetailFragment declares with @Bind. For each ID it looks the
 * view up in the source, throws if the view is missing or has the wrong type, and stores it in the
 * target's package-visible field. unbind clears the same five fields, so the fragment holds no
 * references to released views.
 */
package no.renrolor.yr.view.forecast.detail;

import android.view.View;

import butterknife.ButterKnife;

import no.renrolor.yr.R;

public class ForecastDetailFragment$$ViewBinder<T extends no.renrolor.yr.view.forecast.detail.ForecastDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and the string argument only names the field in error
    // messages.
    View view;
    view = finder.findRequiredView(source, R.id.coordinatorLayoutDetail, "field 'coordinatorLayoutDetail'");
    target.coordinatorLayoutDetail = finder.castView(view, R.id.coordinatorLayoutDetail, "field 'coordinatorLayoutDetail'");
    view = finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.appBarLayout, "field 'appBarLayout'");
    view = finder.findRequiredView(source, R.id.tabLayoutForecast, "field 'tabLayoutForecast'");
    target.tabLayoutForecast = finder.castView(view, R.id.tabLayoutForecast, "field 'tabLayoutForecast'");
    view = finder.findRequiredView(source, R.id.viewPagerForecastDetail, "field 'viewPagerForecastDetail'");
    target.viewPagerForecastDetail = finder.castView(view, R.id.viewPagerForecastDetail, "field 'viewPagerForecastDetail'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override public void unbind(T target) {
    target.coordinatorLayoutDetail = null;
    target.appBarLayout = null;
    target.tabLayoutForecast = null;
    target.viewPagerForecastDetail = null;
    target.toolbar = null;
  }
}
