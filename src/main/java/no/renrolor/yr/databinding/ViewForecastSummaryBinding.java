/*
 * Gives typed access to the forecast summary views: two linear layouts, an AppCompatTextView for
 * the summary text, and text views for maximum and minimum temperature. inflate adds the layout
 * into a required parent and binds to that parent, so getRoot returns the caller's own container.
 * bind looks up all five children and either returns a complete binding or throws a
 * NullPointerException naming the first missing ID.
 */
package no.renrolor.yr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import no.renrolor.yr.R;

public final class ViewForecastSummaryBinding implements ViewBinding {
  /**
   * Left as a plain View because after inflate it is whatever ViewGroup the caller supplied as
   * parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout layoutForecastSummary;

  @NonNull
  public final LinearLayout layoutMaxMinTemp;

  /**
   * Typed as AppCompatTextView rather than TextView; the assignment in bind casts the found view,
   * so a view of another class at this ID throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView textViewForecastSummary;

  @NonNull
  public final TextView textViewTemperatureMax;

  @NonNull
  public final TextView textViewTemperatureMin;

  private ViewForecastSummaryBinding(@NonNull View rootView,
      @NonNull LinearLayout layoutForecastSummary, @NonNull LinearLayout layoutMaxMinTemp,
      @NonNull AppCompatTextView textViewForecastSummary, @NonNull TextView textViewTemperatureMax,
      @NonNull TextView textViewTemperatureMin) {
    this.rootView = rootView;
    this.layoutForecastSummary = layoutForecastSummary;
    this.layoutMaxMinTemp = layoutMaxMinTemp;
    this.textViewForecastSummary = textViewForecastSummary;
    this.textViewTemperatureMax = textViewTemperatureMax;
    this.textViewTemperatureMin = textViewTemperatureMin;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewForecastSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The two-argument inflate attaches to parent and bind then searches parent, so a null parent
    // is rejected here with the message parent.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_forecast_summary, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewForecastSummaryBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.layoutForecastSummary;
      LinearLayout layoutForecastSummary = ViewBindings.findChildViewById(rootView, id);
      if (layoutForecastSummary == null) {
        break missingId;
      }

      id = R.id.layoutMaxMinTemp;
      LinearLayout layoutMaxMinTemp = ViewBindings.findChildViewById(rootView, id);
      if (layoutMaxMinTemp == null) {
        break missingId;
      }

      id = R.id.textViewForecastSummary;
      AppCompatTextView textViewForecastSummary = ViewBindings.findChildViewById(rootView, id);
      if (textViewForecastSummary == null) {
        break missingId;
      }

      id = R.id.textViewTemperatureMax;
      TextView textViewTemperatureMax = ViewBindings.findChildViewById(rootView, id);
      if (textViewTemperatureMax == null) {
        break missingId;
      }

      id = R.id.textViewTemperatureMin;
      TextView textViewTemperatureMin = ViewBindings.findChildViewById(rootView, id);
      if (textViewTemperatureMin == null) {
        break missingId;
      }

      return new ViewForecastSummaryBinding(rootView, layoutForecastSummary, layoutMaxMinTemp,
          textViewForecastSummary, textViewTemperatureMax, textViewTemperatureMin);
    }
    // For example, if layoutMaxMinTemp is absent, id still holds R.id.layoutMaxMinTemp when the
    // break runs, and its full resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
