/*
 * Looks up each child view of the item layout by id and stores it in the matching field of the
 * target item view; unbind clears those same fields. bind must run against an inflated view
 * hierarchy, and every field it sets is cleared again by unbind. findRequiredView fails with the
 * given field description when an id is missing, so a layout lacking any of these children cannot
 * be bound. Only weatherDay5 and weatherDay6 are looked up as optional, so only those two fields
 * may come out null.
 */
package no.renrolor.yr.view.forecast.list;

import android.view.View;

import butterknife.ButterKnife;

import no.renrolor.yr.R;

public class ForecastListItemView$$ViewBinder<T extends no.renrolor.yr.view.forecast.list.ForecastListItemView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup; each result is either stored directly or first
    // passed through castView to the field's declared type.
    View view;
    // Plain View fields such as divider need no cast, so the found view is assigned as is.
    view = finder.findRequiredView(source, R.id.divider, "field 'divider'");
    target.divider = view;

    view = finder.findRequiredView(source, R.id.viewSelected, "field 'viewSelected'");
    target.viewSelected = view;

    view = finder.findRequiredView(source, R.id.layoutFailedToGetWeather, "field 'layoutFailedToGetWeather'");
    target.layoutFailedToGetWeather = view;

    view = finder.findRequiredView(source, R.id.dummyViewForMenu, "field 'dummyViewForMenu'");
    target.dummyViewForMenu = view;

    view = finder.findRequiredView(source, R.id.textViewWeatherPlace, "field 'textViewWeatherPlace'");
    // castView narrows the found view to the field's type; the description string names the field
    // in the error raised if the view is of the wrong type.
    target.textViewWeatherPlace = finder.castView(view, R.id.textViewWeatherPlace, "field 'textViewWeatherPlace'");

    view = finder.findRequiredView(source, R.id.textViewPeriod, "field 'textViewPeriod'");
    target.textViewPeriod = finder.castView(view, R.id.textViewPeriod, "field 'textViewPeriod'");

    view = finder.findRequiredView(source, R.id.imageButtonMenu, "field 'imageButtonMenu'");
    target.imageButtonMenu = finder.castView(view, R.id.imageButtonMenu, "field 'imageButtonMenu'");

    view = finder.findRequiredView(source, R.id.layoutTempAndSymbol, "field 'layoutTempAndSymbol'");
    target.layoutTempAndSymbol = view;

    view = finder.findRequiredView(source, R.id.textViewTemperature, "field 'textViewTemperature'");
    target.textViewTemperature = finder.castView(view, R.id.textViewTemperature, "field 'textViewTemperature'");

    view = finder.findRequiredView(source, R.id.textViewWindSpeed, "field 'textViewWindSpeed'");
    target.textViewWindSpeed = finder.castView(view, R.id.textViewWindSpeed, "field 'textViewWindSpeed'");

    view = finder.findRequiredView(source, R.id.textViewPrecipitation, "field 'textViewPrecipitation'");
    target.textViewPrecipitation = finder.castView(view, R.id.textViewPrecipitation, "field 'textViewPrecipitation'");

    view = finder.findRequiredView(source, R.id.imageViewWeather, "field 'imageViewWeather'");
    target.imageViewWeather = finder.castView(view, R.id.imageViewWeather, "field 'imageViewWeather'");

    view = finder.findRequiredView(source, R.id.progressBarLoader, "field 'progressBarLoader'");
    target.progressBarLoader = finder.castView(view, R.id.progressBarLoader, "field 'progressBarLoader'");

    view = finder.findRequiredView(source, R.id.viewWindIndicator, "field 'viewWindIndicator'");
    target.viewWindIndicator = finder.castView(view, R.id.viewWindIndicator, "field 'viewWindIndicator'");

    view = finder.findRequiredView(source, R.id.weatherDay1, "field 'weatherDay1'");
    target.weatherDay1 = finder.castView(view, R.id.weatherDay1, "field 'weatherDay1'");

    view = finder.findRequiredView(source, R.id.weatherDay2, "field 'weatherDay2'");
    target.weatherDay2 = finder.castView(view, R.id.weatherDay2, "field 'weatherDay2'");

    view = finder.findRequiredView(source, R.id.weatherDay3, "field 'weatherDay3'");
    target.weatherDay3 = finder.castView(view, R.id.weatherDay3, "field 'weatherDay3'");

    view = finder.findRequiredView(source, R.id.weatherDay4, "field 'weatherDay4'");
    target.weatherDay4 = finder.castView(view, R.id.weatherDay4, "field 'weatherDay4'");

    // weatherDay5 and weatherDay6 are optional lookups with no description because a missing view
    // is not an error; the field then stays null, which is why the item view checks these two
    // before using them.
    view = finder.findOptionalView(source, R.id.weatherDay5, null);
    target.weatherDay5 = finder.castView(view, R.id.weatherDay5, "field 'weatherDay5'");

    view = finder.findOptionalView(source, R.id.weatherDay6, null);
    target.weatherDay6 = finder.castView(view, R.id.weatherDay6, "field 'weatherDay6'");

    view = finder.findRequiredView(source, R.id.imageButtonRetry, "field 'imageButtonRetry'");
    target.imageButtonRetry = finder.castView(view, R.id.imageButtonRetry, "field 'imageButtonRetry'");

    view = finder.findRequiredView(source, R.id.textViewFailedMessage, "field 'textViewFailedMessage'");
    target.textViewFailedMessage = finder.castView(view, R.id.textViewFailedMessage, "field 'textViewFailedMessage'");
  }

  @Override
  public void unbind(final T target) {
    // Drops every reference set in bind, optional ones included, so the target no longer holds the
    // old views; after this any use of the fields by the item view will hit null.
    target.divider = null;
    target.viewSelected = null;
    target.layoutFailedToGetWeather = null;
    target.dummyViewForMenu = null;
    target.textViewWeatherPlace = null;
    target.textViewPeriod = null;
    target.imageButtonMenu = null;
    target.layoutTempAndSymbol = null;
    target.textViewTemperature = null;
    target.textViewWindSpeed = null;
    target.textViewPrecipitation = null;
    target.imageViewWeather = null;
    target.progressBarLoader = null;
    target.viewWindIndicator = null;
    target.weatherDay1 = null;
    target.weatherDay2 = null;
    target.weatherDay3 = null;
    target.weatherDay4 = null;
    target.weatherDay5 = null;
    target.weatherDay6 = null;
    target.imageButtonRetry = null;
    target.textViewFailedMessage = null;
  }
}
