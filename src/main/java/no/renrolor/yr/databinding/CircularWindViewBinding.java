/*
 * Holds typed references to the two views of the circular_wind_view layout, a wind-direction image
 * and a wind-speed text. The root is the caller's parent, not a view created from the layout.
 * inflate adds the layout's views into that parent and then binds the parent, so getRoot() returns
 * the parent itself.
 */
package no.renrolor.yr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import no.renrolor.yr.R;

public final class CircularWindViewBinding implements ViewBinding {
  /**
   * This is either the parent passed to inflate or whatever view the caller passed to bind. It is
   * stored without a cast, so any View type is accepted, as long as both required views sit
   * beneath it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imageViewWindDirection;

  @NonNull
  public final AppCompatTextView textViewWindSpeed;

  private CircularWindViewBinding(@NonNull View rootView,
      @NonNull ImageView imageViewWindDirection, @NonNull AppCompatTextView textViewWindSpeed) {
    this.rootView = rootView;
    this.imageViewWindDirection = imageViewWindDirection;
    this.textViewWindSpeed = textViewWindSpeed;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout into the given parent and binds the parent as root.
   */
  @NonNull
  public static CircularWindViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails fast with a NullPointerException naming "parent". The views are attached
    // into parent and then searched beneath it, so there is no fallback without one.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.circular_wind_view, parent);
    return bind(parent);
  }

  @NonNull
  public static CircularWindViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing required view and reports its ID.
    int id;
    missingId: {
      id = R.id.imageViewWindDirection;
      ImageView imageViewWindDirection = ViewBindings.findChildViewById(rootView, id);
      if (imageViewWindDirection == null) {
        break missingId;
      }

      id = R.id.textViewWindSpeed;
      // The typed assignment throws a ClassCastException, not the missing-view error, if a view
      // under this ID is not an AppCompatTextView.
      AppCompatTextView textViewWindSpeed = ViewBindings.findChildViewById(rootView, id);
      if (textViewWindSpeed == null) {
        break missingId;
      }

      return new CircularWindViewBinding(rootView, imageViewWindDirection, textViewWindSpeed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
