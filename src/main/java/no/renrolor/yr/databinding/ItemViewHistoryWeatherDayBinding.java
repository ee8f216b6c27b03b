/*
 * Binds a layout inflated straight into a given parent, so the parent itself serves as the
 * binding's root. bind then finds an icon ImageView and two TextViews among that root's children,
 * in that order, and throws naming the first id not found.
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

public final class ItemViewHistoryWeatherDayBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imageViewWeatherIcon;

  @NonNull
  public final TextView textViewDay;

  @NonNull
  public final TextView textViewDegrees;

  private ItemViewHistoryWeatherDayBinding(@NonNull View rootView,
      @NonNull ImageView imageViewWeatherIcon, @NonNull TextView textViewDay,
      @NonNull TextView textViewDegrees) {
    this.rootView = rootView;
    this.imageViewWeatherIcon = imageViewWeatherIcon;
    this.textViewDay = textViewDay;
    this.textViewDegrees = textViewDegrees;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewHistoryWeatherDayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a NullPointerException whose message is "parent"; no parent-less overload
    // exists because the views are added straight to a container.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to parent, and bind then searches
    // parent, so getRoot returns the caller's own container rather than a new view.
    inflater.inflate(R.layout.item_view_history_weather_day, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemViewHistoryWeatherDayBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first child view that is missing.
    int id;
    missingId: {
      id = R.id.imageViewWeatherIcon;
      ImageView imageViewWeatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewWeatherIcon == null) {
        break missingId;
      }

      id = R.id.textViewDay;
      TextView textViewDay = ViewBindings.findChildViewById(rootView, id);
      if (textViewDay == null) {
        break missingId;
      }

      id = R.id.textViewDegrees;
      TextView textViewDegrees = ViewBindings.findChildViewById(rootView, id);
      if (textViewDegrees == null) {
        break missingId;
      }

      // No cast: rootView is kept as a plain View, so any container holding the three children is
      // accepted.
      return new ItemViewHistoryWeatherDayBinding(rootView, imageViewWeatherIcon, textViewDay,
          textViewDegrees);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
