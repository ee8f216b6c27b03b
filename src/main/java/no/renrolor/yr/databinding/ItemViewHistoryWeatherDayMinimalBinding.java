/*
 * Binds a layout of an icon ImageView and a degrees TextView, inflated directly into a parent that
 * then acts as the root. bind looks up the two children in that order and throws naming the first
 * id absent.
 */
package no.renrolor.yr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import no.renrolor.yr.R;

public final class ItemViewHistoryWeatherDayMinimalBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imageViewWeatherIcon;

  @NonNull
  public final TextView textViewDegrees;

  private ItemViewHistoryWeatherDayMinimalBinding(@NonNull View rootView,
      @NonNull ImageView imageViewWeatherIcon, @NonNull TextView textViewDegrees) {
    this.rootView = rootView;
    this.imageViewWeatherIcon = imageViewWeatherIcon;
    this.textViewDegrees = textViewDegrees;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewHistoryWeatherDayMinimalBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent throws here with the message "parent" before any inflation.
    Objects.requireNonNull(parent, "parent");
    // The views are attached to parent by this call; bind is given parent, so the binding's root
    // is the container passed in.
    inflater.inflate(R.layout.item_view_history_weather_day_minimal, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemViewHistoryWeatherDayMinimalBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first child view that is missing.
    int id;
    // If both children are absent, only R.id.imageViewWeatherIcon is reported.
    missingId: {
      id = R.id.imageViewWeatherIcon;
      ImageView imageViewWeatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewWeatherIcon == null) {
        break missingId;
      }

      id = R.id.textViewDegrees;
      TextView textViewDegrees = ViewBindings.findChildViewById(rootView, id);
      if (textViewDegrees == null) {
        break missingId;
      }

      // rootView is stored without a cast, so its type is never checked.
      return new ItemViewHistoryWeatherDayMinimalBinding(rootView, imageViewWeatherIcon,
          textViewDegrees);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
