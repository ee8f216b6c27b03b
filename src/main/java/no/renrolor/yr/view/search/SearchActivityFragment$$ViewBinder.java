/*
 * Copies the fragment's toolbar and search-result list out of an inflated view tree into its
 * fields on bind, and clears both on unbind.
 */
package no.renrolor.yr.view.search;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import no.renrolor.yr.R;

public class SearchActivityFragment$$ViewBinder<T extends SearchActivityFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name if the id is absent, so both views must
    // exist in the layout being bound.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.recyclerViewSearchResult, "field 'recyclerViewSearchResult'");
    target.recyclerViewSearchResult = finder.castView(view, R.id.recyclerViewSearchResult, "field 'recyclerViewSearchResult'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.recyclerViewSearchResult = null;
  }
}
