/*
 * ButterKnife binder that finds the warnings RecyclerView by id when the fragment is bound and
 * clears the field on unbind. findRequiredView throws if the layout lacks that id, and the field
 * is set directly, so it cannot be private.
 */
package no.renrolor.yr.view.weatherwarning;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import no.renrolor.yr.R;

public class WeatherWarningFragment$$ViewBinder<T extends WeatherWarningFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerViewWeatherWarnings, "field 'recyclerViewWeatherWarnings'");
    target.recyclerViewWeatherWarnings = finder.castView(view, R.id.recyclerViewWeatherWarnings, "field 'recyclerViewWeatherWarnings'");
  }

  @Override public void unbind(T target) {
    target.recyclerViewWeatherWarnings = null;
  }
}
