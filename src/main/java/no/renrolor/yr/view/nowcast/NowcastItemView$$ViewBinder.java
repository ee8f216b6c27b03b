/*
 * Binds NowcastItemView's six package-private view fields. bind looks up each id in source as a
 * required view and casts it to the field's type. ButterKnife fails on a missing id, and the
 * quoted field name is used in its error message. unbind sets all six fields back to null, so the
 * target holds no view references afterwards.
 */
package no.renrolor.yr.view.nowcast;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import no.renrolor.yr.R;

public class NowcastItemView$$ViewBinder<T extends no.renrolor.yr.view.nowcast.NowcastItemView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup pairs an id with the field that receives it. The cast goes to the declared type,
    // for example NowcastChartView for chartView.
    view = finder.findRequiredView(source, R.id.textViewDate, "field 'dateView'");
    target.dateView = finder.castView(view, R.id.textViewDate, "field 'dateView'");
    view = finder.findRequiredView(source, R.id.nowcast_content, "field 'contentView'");
    target.contentView = finder.castView(view, R.id.nowcast_content, "field 'contentView'");
    view = finder.findRequiredView(source, R.id.nowcast_chart, "field 'chartView'");
    target.chartView = finder.castView(view, R.id.nowcast_chart, "field 'chartView'");
    view = finder.findRequiredView(source, R.id.nowcast_blink, "field 'blinkView'");
    target.blinkView = finder.castView(view, R.id.nowcast_blink, "field 'blinkView'");
    view = finder.findRequiredView(source, R.id.nowcast_loading, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.nowcast_loading, "field 'loadingView'");
    view = finder.findRequiredView(source, R.id.nowcast_label, "field 'labelView'");
    target.labelView = finder.castView(view, R.id.nowcast_label, "field 'labelView'");
  }

  /**
   * Clears the fields in the same set that bind filled. Calling bindTo on the target after this
   * would dereference null.
   */
  @Override public void unbind(T target) {
    target.dateView = null;
    target.contentView = null;
    target.chartView = null;
    target.blinkView = null;
    target.loadingView = null;
    target.labelView = null;
  }
}
