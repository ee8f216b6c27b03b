/*
 * Wires the fragment's single RecyclerView to its layout: bind looks up the view by id, casts it
 * and stores it in the target's field, and unbind clears that field so the fragment no longer
 * holds the view.
 */
package no.renrolor.yr.view.forecast.detail.table;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import no.renrolor.yr.R;

public class ForecastDetailTableFragment$$ViewBinder<T extends ForecastDetailTableFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.recyclerViewForecastDetail, "field 'recyclerViewForecastDetail'");
    target.recyclerViewForecastDetail = (RecyclerView) finder.castView(view, R.id.recyclerViewForecastDetail, "field 'recyclerViewForecastDetail'");
  }

  @Override public void unbind(T target) {
    target.recyclerViewForecastDetail = null;
  }
}
