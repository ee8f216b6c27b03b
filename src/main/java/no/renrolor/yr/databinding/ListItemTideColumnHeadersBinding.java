/*
 * Holds direct references to the two column header text views of the tide list item layout, whose
 * root is a ConstraintLayout. Either inflate overload builds the view tree and hands its root to
 * bind. bind looks up each child once, so callers can read tvColumnLeft and tvColumnRight without
 * searching the hierarchy again.
 */
package no.renrolor.yr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import no.renrolor.yr.R;

/**
 * A view binding class for the layout file R.layout.list_item_tide_column_headers
 */
public final class ListItemTideColumnHeadersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvColumnLeft;

  @NonNull
  public final TextView tvColumnRight;

  private ListItemTideColumnHeadersBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvColumnLeft, @NonNull TextView tvColumnRight) {
    this.rootView = rootView;
    this.tvColumnLeft = tvColumnLeft;
    this.tvColumnRight = tvColumnRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemTideColumnHeadersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemTideColumnHeadersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the addView below, which runs only when attachToParent is true and so needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.list_item_tide_column_headers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemTideColumnHeadersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_column_left;
      TextView tvColumnLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvColumnLeft == null) {
        break missingId;
      }

      id = R.id.tv_column_right;
      TextView tvColumnRight = ViewBindings.findChildViewById(rootView, id);
      if (tvColumnRight == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a view of any other type throws
      // ClassCastException instead of returning a binding.
      return new ListItemTideColumnHeadersBinding((ConstraintLayout) rootView, tvColumnLeft,
          tvColumnRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
