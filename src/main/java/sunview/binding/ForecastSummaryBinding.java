/*
 * Binds a forecast summary layout: a summary text, maximum and minimum temperature texts, and the
 * two linear layouts that hold them. bind looks up five required child ids in order. At the first
 * one not found, it throws NullPointerException naming that id. Otherwise it builds the binding
 * with the root view unchanged.
 */
package sunview.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import no.renrolor.yr.R;

public final class ForecastSummaryBinding implements ViewBinding {
  /**
   * Any View is accepted as root; no cast is applied, so the root's type is not checked.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout forecastSummaryLayout;

  @NonNull
  public final LinearLayout maxMinTempLayout;

  @NonNull
  public final AppCompatTextView textViewForecastSummary;

  @NonNull
  public final TextView textViewTemperatureMax;

  @NonNull
  public final TextView textViewTemperatureMin;

  private ForecastSummaryBinding(@NonNull View rootView,
      @NonNull LinearLayout forecastSummaryLayout, @NonNull LinearLayout maxMinTempLayout,
      @NonNull AppCompatTextView forecastSummary, @NonNull TextView temperatureMax,
      @NonNull TextView temperatureMin) {
    this.rootView = rootView;
    this.forecastSummaryLayout = forecastSummaryLayout;
    this.maxMinTempLayout = maxMinTempLayout;
    this.textViewForecastSummary = forecastSummary;
    this.textViewTemperatureMax = temperatureMax;
    this.textViewTemperatureMin = temperatureMin;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ForecastSummaryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each break carries the last-assigned id to the error code after the block, so the reported
    // name is always the first missing view in lookup order.
    missingId: {
      id = R.id.layoutForecastSummary;
      LinearLayout forecastSummaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (forecastSummaryLayout == null) {
        break missingId;
      }

      id = R.id.layoutMaxMinTemp;
      LinearLayout maxMinTempLayout = ViewBindings.findChildViewById(rootView, id);
      if (maxMinTempLayout == null) {
        break missingId;
      }

      id = R.id.textViewForecastSummary;
      AppCompatTextView forecastSummary = ViewBindings.findChildViewById(rootView, id);
      if (forecastSummary == null) {
        break missingId;
      }

      id = R.id.textViewTemperatureMax;
      TextView temperatureMax = ViewBindings.findChildViewById(rootView, id);
      if (temperatureMax == null) {
        break missingId;
      }

      id = R.id.textViewTemperatureMin;
      TextView temperatureMin = ViewBindings.findChildViewById(rootView, id);
      if (temperatureMin == null) {
        break missingId;
      }

      return new ForecastSummaryBinding(rootView, forecastSummaryLayout, maxMinTempLayout,
          forecastSummary, temperatureMax, temperatureMin);
    }
    // Runs only when a lookup failed; the success path returns from inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
