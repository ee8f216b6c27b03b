/*
 * Looks up the toolbar, the intro view stub and the optional toolbar spinner in a MainActivity's
 * view hierarchy and assigns them to its fields, while unbind clears the same three fields.
 */
package no.renrolor.yr.view;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewStub;
import android.widget.Spinner;

import butterknife.ButterKnife;

import no.renrolor.yr.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.viewStubOverlayIntro, "field 'viewStubOverlayIntro'");
    target.viewStubOverlayIntro = finder.castView(view, R.id.viewStubOverlayIntro, "field 'viewStubOverlayIntro'");
    // The spinner lookup is optional, so a layout without spinnerToolbar passes here, whereas the
    // two required lookups above fail and report the quoted field name.
    view = finder.findOptionalView(source, R.id.spinnerToolbar, null);
    target.spinnerToolbar = finder.castView(view, R.id.spinnerToolbar, "field 'spinnerToolbar'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.viewStubOverlayIntro = null;
    target.spinnerToolbar = null;
  }
}
