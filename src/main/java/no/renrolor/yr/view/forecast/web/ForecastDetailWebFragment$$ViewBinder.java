/*
 * Copies the layout's views into the fragment's fields and clears them again on unbind. The web
 * view and the loading layout are looked up as required, so binding fails when either is missing
 * from the layout. The seek bar, legend, spinner and map-layer views are optional and stay null in
 * layouts without them.
 */
package no.renrolor.yr.view.forecast.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;

import butterknife.ButterKnife;

import no.renrolor.mobile.commons.view.loadinglayout.LoadingLayout;
import no.renrolor.yr.R;

public class ForecastDetailWebFragment$$ViewBinder<T extends ForecastDetailWebFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView puts the field name in its error when the id is not in the layout.
    view = finder.findRequiredView(source, R.id.webViewForecast, "field 'webViewForecast'");
    target.webViewForecast = (WebView) finder.castView(view, R.id.webViewForecast, "field 'webViewForecast'");
    // Optional lookups pass no description, so a missing view leaves the field null instead of
    // failing.
    view = finder.findOptionalView(source, R.id.layoutSeekBar, null);
    target.layoutSeekBar = view;
    view = finder.findOptionalView(source, R.id.layoutSeekBarLabels, null);
    target.layoutSeekBarLabels = (LinearLayout) finder.castView(view, R.id.layoutSeekBarLabels, "field 'layoutSeekBarLabels'");
    view = finder.findOptionalView(source, R.id.layoutLegend, null);
    target.layoutLegend = view;
    view = finder.findOptionalView(source, R.id.layoutLegendItems, null);
    target.layoutLegendItems = (LinearLayout) finder.castView(view, R.id.layoutLegendItems, "field 'layoutLegendItems'");
    view = finder.findOptionalView(source, R.id.seekBarMap, null);
    target.seekBarMap = (SeekBar) finder.castView(view, R.id.seekBarMap, "field 'seekBarMap'");
    view = finder.findOptionalView(source, R.id.spinnerMapLayers, null);
    target.spinnerMapLayers = (Spinner) finder.castView(view, R.id.spinnerMapLayers, "field 'spinnerMapLayers'");
    view = finder.findOptionalView(source, R.id.viewMapLayers, null);
    target.viewMapLayers = view;
    view = finder.findRequiredView(source, R.id.loadingLayout, "field 'loadingLayout'");
    target.loadingLayout = (LoadingLayout) finder.castView(view, R.id.loadingLayout, "field 'loadingLayout'");
  }

  /**
   * Sets every bound field to null so the fragment no longer holds views after its layout is gone.
   */
  @Override public void unbind(T target) {
    target.webViewForecast = null;
    target.layoutSeekBar = null;
    target.layoutSeekBarLabels = null;
    target.layoutLegend = null;
    target.layoutLegendItems = null;
    target.seekBarMap = null;
    target.spinnerMapLayers = null;
    target.viewMapLayers = null;
    target.loadingLayout = null;
  }
}
