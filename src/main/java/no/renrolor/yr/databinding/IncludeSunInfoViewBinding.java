/*
 * Gives typed access to the sun image and the two text views of the sun info include. inflate
 * places the layout inside a required parent and then calls bind on that parent, so the binding's
 * root is the parent itself. bind resolves the three views in turn and throws a
 * NullPointerException naming the first one it cannot find.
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

public final class IncludeSunInfoViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imageViewSun;

  @NonNull
  public final TextView textViewSunInfo;

  @NonNull
  public final TextView textViewSunType;

  private IncludeSunInfoViewBinding(@NonNull View rootView, @NonNull ImageView imageViewSun,
      @NonNull TextView textViewSunInfo, @NonNull TextView textViewSunType) {
    this.rootView = rootView;
    this.imageViewSun = imageViewSun;
    this.textViewSunInfo = textViewSunInfo;
    this.textViewSunType = textViewSunType;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSunInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here with the message parent, before any inflation work, since
    // bind searches this same parent for the children.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.include_sun_info_view, parent);
    return bind(parent);
  }

  @NonNull
  public static IncludeSunInfoViewBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.imageViewSun;
      ImageView imageViewSun = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSun == null) {
        break missingId;
      }

      id = R.id.textViewSunInfo;
      TextView textViewSunInfo = ViewBindings.findChildViewById(rootView, id);
      if (textViewSunInfo == null) {
        break missingId;
      }

      id = R.id.textViewSunType;
      TextView textViewSunType = ViewBindings.findChildViewById(rootView, id);
      if (textViewSunType == null) {
        break missingId;
      }

      return new IncludeSunInfoViewBinding(rootView, imageViewSun, textViewSunInfo, textViewSunType);
    }
    // id holds whichever lookup broke out of the block; for a layout lacking textViewSunType but
    // holding the other two, the message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
