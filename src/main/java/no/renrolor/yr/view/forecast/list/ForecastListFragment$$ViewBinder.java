/*
 * Connects the views of a ForecastListFragment layout to the fragment's fields and releases them
 * again. bind finds each required view by id in the source, casts it to the field's type and
 * stores it on the target. The warning banner also gets a click listener that forwards to the
 * fragment's onClick. unbind nulls the same five fields so the fragment no longer holds on to the
 * views.
 */
package no.renrolor.yr.view.forecast.list;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import no.renrolor.mobile.commons.view.loadinglayout.LoadingLayout;
import no.renrolor.yr.R;

public class ForecastListFragment$$ViewBinder<T extends no.renrolor.yr.view.forecast.list.ForecastListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerViewWeatherList, "field 'recyclerViewWeatherList'");
    target.recyclerViewWeatherList = (RecyclerView) finder.castView(view, R.id.recyclerViewWeatherList, "field 'recyclerViewWeatherList'");
    view = finder.findRequiredView(source, R.id.layoutEmptyMessage, "field 'layoutEmptyMessage'");
    // layoutEmptyMessage is declared as a plain View, so the found view is stored without a cast.
    target.layoutEmptyMessage = view;
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    // The description names both the field and the click method, so a missing view is reported
    // with both of its uses.
    view = finder.findRequiredView(source, R.id.layoutWeatherWarning, "field 'layoutWeatherWarning' and method 'onClick'");
    target.layoutWeatherWarning = (RelativeLayout) finder.castView(view, R.id.layoutWeatherWarning, "field 'layoutWeatherWarning'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has finished,
    // so rapid taps on the banner call onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.loadingLayout, "field 'loadingLayout'");
    target.loadingLayout = (LoadingLayout) finder.castView(view, R.id.loadingLayout, "field 'loadingLayout'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerViewWeatherList = null;
    target.layoutEmptyMessage = null;
    target.swipeRefreshLayout = null;
    target.layoutWeatherWarning = null;
    target.loadingLayout = null;
  }
}
