/*
 * Binds the day header layout, a FrameLayout holding one text view, so callers can set tvHeaderDay
 * directly. Both inflate overloads create the view tree and pass its root to bind, which finds the
 * child once.
 */
package no.renrolor.yr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import no.renrolor.yr.R;

/**
 * A view binding class for the layout file R.layout.list_item_tide_day_header
 */
public final class ListItemTideDayHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvHeaderDay;

  private ListItemTideDayHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvHeaderDay) {
    this.rootView = rootView;
    this.tvHeaderDay = tvHeaderDay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemTideDayHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemTideDayHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_tide_day_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemTideDayHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id is set before the lookup, so if tvHeaderDay is missing the break leaves id holding its
    // ID. The exception below then names that view through getResourceName, instead of the failure
    // showing up later as a null field.
    missingId: {
      id = R.id.tv_header_day;
      TextView tvHeaderDay = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderDay == null) {
        break missingId;
      }

      return new ListItemTideDayHeaderBinding((FrameLayout) rootView, tvHeaderDay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
