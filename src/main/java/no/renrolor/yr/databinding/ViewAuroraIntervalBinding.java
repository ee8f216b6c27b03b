/*
 * Binds the aurora interval layout, whose views are added straight into a parent supplied by the
 * caller rather than under a root of their own. inflate adds the layout's views to parent and then
 * binds against parent itself, so getRoot returns that parent and textViewKpIndex is found among
 * its descendants.
 */
package no.renrolor.yr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import no.renrolor.yr.R;

/**
 * A view binding class for the layout file R.layout.view_aurora_interval
 */
public final class ViewAuroraIntervalBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView textViewKpIndex;

  private ViewAuroraIntervalBinding(@NonNull View rootView, @NonNull TextView textViewKpIndex) {
    this.rootView = rootView;
    this.textViewKpIndex = textViewKpIndex;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAuroraIntervalBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to parent at once, which is why there
    // is no attachToParent flag and why parent must not be null.
    inflater.inflate(R.layout.view_aurora_interval, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewAuroraIntervalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.textViewKpIndex;
      TextView textViewKpIndex = ViewBindings.findChildViewById(rootView, id);
      if (textViewKpIndex == null) {
        break missingId;
      }

      return new ViewAuroraIntervalBinding(rootView, textViewKpIndex);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
