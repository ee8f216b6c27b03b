/*
 * ButterKnife binder for WeatherWarningView: bind looks up the title, body and date TextViews by
 * id in the given source and stores each in its field, and unbind sets all three back to null.
 * findRequiredView throws when an id is missing, so the row layout must hold all three views.
 */
package no.renrolor.yr.view.weatherwarning;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import no.renrolor.yr.R;

public class WeatherWarningView$$ViewBinder<T extends WeatherWarningView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textViewForecastTextTitle, "field 'textViewForecastTextTitle'");
    target.textViewForecastTextTitle = finder.castView(view, R.id.textViewForecastTextTitle, "field 'textViewForecastTextTitle'");
    view = finder.findRequiredView(source, R.id.textViewForecastTextBody, "field 'textViewForecastTextBody'");
    target.textViewForecastTextBody = finder.castView(view, R.id.textViewForecastTextBody, "field 'textViewForecastTextBody'");
    view = finder.findRequiredView(source, R.id.textViewForecastTextDate, "field 'textViewForecastTextDate'");
    target.textViewForecastTextDate = finder.castView(view, R.id.textViewForecastTextDate, "field 'textViewForecastTextDate'");
  }

  @Override public void unbind(T target) {
    target.textViewForecastTextTitle = null;
    target.textViewForecastTextBody = null;
    target.textViewForecastTextDate = null;
  }
}
