/*
 * Binds four views of the meteogram fragment from the given source into its fields, and clears
 * them again. bind looks up each required view by resource id, casts it to the field's type and
 * assigns it. unbind sets the same four fields back to null.
 */
package no.renrolor.yr.view.forecast.detail.meteogram;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import no.renrolor.mobile.commons.view.loadinglayout.LoadingLayout;
import no.renrolor.yr.R;

/**
 * This is auto generated class
 */
public class ForecastDetailMeteogramFragment$$ViewBinder<T extends ForecastDetailMeteogramFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, final Object source) {  View view;
    // Each field uses the same find-then-cast pair. The quoted string names the field in the error
    // the finder raises when the id is absent or the view has another type.
    view = finder.findRequiredView(source, R.id.layoutMeteogram, "field 'layoutMeteogram'");
    target.layoutMeteogram = (FrameLayout) finder.castView(view, R.id.layoutMeteogram, "field 'layoutMeteogram'");
    view = finder.findRequiredView(source, R.id.layoutMeteogramRoot, "field 'layoutMeteogramRoot'");
    target.layoutMeteogramRoot = (LoadingLayout) finder.castView(view, R.id.layoutMeteogramRoot, "field 'layoutMeteogramRoot'");
    view = finder.findRequiredView(source, R.id.viewScroll, "field 'viewScroll'");
    target.viewScroll = (ObservableNestedScrollView) finder.castView(view, R.id.viewScroll, "field 'viewScroll'");
    view = finder.findRequiredView(source, R.id.webViewMeteogram, "field 'webViewMeteogram'");
    target.webViewMeteogram = (WebView) finder.castView(view, R.id.webViewMeteogram, "field 'webViewMeteogram'");
  }

  @Override
  public void unbind(final T target) {  target.layoutMeteogram = null;
    target.layoutMeteogramRoot = null;
    target.viewScroll = null;
    target.webViewMeteogram = null;
  }
}
