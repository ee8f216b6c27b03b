/*
 * Attaches the nine child views of a forecast table row to their fields on the row view and
 * detaches them again. bind finds each view by id in the source, casts it to the field's type and
 * assigns it; unbind sets every field back to null.
 */
package no.renrolor.yr.view.forecast.detail.table;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import no.renrolor.yr.R;

public class ForecastDetailTableView$$ViewBinder<T extends ForecastDetailTableView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field-name text is what ButterKnife puts in its error message when a required view is
    // missing or has the wrong type.
    view = (View) finder.findRequiredView(source, R.id.textViewTemperature, "field 'textViewTemperature'");
    target.textViewTemperature = (TextView) finder.castView(view, R.id.textViewTemperature, "field 'textViewTemperature'");
    view = (View) finder.findRequiredView(source, R.id.textViewPeriod, "field 'textViewPeriod'");
    target.textViewPeriod = (TextView) finder.castView(view, R.id.textViewPeriod, "field 'textViewPeriod'");
    view = (View) finder.findRequiredView(source, R.id.imageViewWeather, "field 'imageViewWeather'");
    target.imageViewWeather = (ImageView) finder.castView(view, R.id.imageViewWeather, "field 'imageViewWeather'");
    view = (View) finder.findRequiredView(source, R.id.viewWindIndicator, "field 'viewWindIndicator'");
    // The wind indicator is bound as an ImageView, so the view with this id must be an ImageView
    // or a subclass of it.
    target.viewWindIndicator = (ImageView) finder.castView(view, R.id.viewWindIndicator, "field 'viewWindIndicator'");
    view = (View) finder.findRequiredView(source, R.id.textViewWindSpeed, "field 'textViewWindSpeed'");
    target.textViewWindSpeed = (TextView) finder.castView(view, R.id.textViewWindSpeed, "field 'textViewWindSpeed'");
    view = (View) finder.findRequiredView(source, R.id.textViewPrecipitation, "field 'textViewPrecipitation'");
    target.textViewPrecipitation = (TextView) finder.castView(view, R.id.textViewPrecipitation, "field 'textViewPrecipitation'");
    view = (View) finder.findRequiredView(source, R.id.textViewDate, "field 'textViewDate'");
    target.textViewDate = (TextView) finder.castView(view, R.id.textViewDate, "field 'textViewDate'");
    // layoutDetail must be a ViewGroup whose layout params are LinearLayout.LayoutParams, since
    // the row view casts them when it sets margins.
    view = (View) finder.findRequiredView(source, R.id.layoutDetail, "field 'layoutDetail'");
    target.layoutDetail = (ViewGroup) finder.castView(view, R.id.layoutDetail, "field 'layoutDetail'");
    view = (View) finder.findRequiredView(source, R.id.viewSeparator, "field 'viewSeparator'");
    // The separator is stored as a plain View, so no cast is needed.
    target.viewSeparator = view;
  }

  @Override public void unbind(T target) {
    // Clearing the fields drops the row's references to its child views.
    target.textViewTemperature = null;
    target.textViewPeriod = null;
    target.imageViewWeather = null;
    target.viewWindIndicator = null;
    target.textViewWindSpeed = null;
    target.textViewPrecipitation = null;
    target.textViewDate = null;
    target.layoutDetail = null;
    target.viewSeparator = null;
  }
}
