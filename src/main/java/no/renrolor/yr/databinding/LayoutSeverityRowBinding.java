/*
 * Gives typed access to a severity row whose root is a ConstraintLayout holding a chip container,
 * two chip text views and a description text view. The one-argument inflate creates a detached
 * row; the three-argument form inflates against a parent and optionally adds the row to it. Both
 * end in bind, which finds all four children, casts the root, and fails with the missing view's
 * resource name if any child is absent.
 */
package no.renrolor.yr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import no.renrolor.yr.R;

public final class LayoutSeverityRowBinding implements ViewBinding {
  /**
   * Kept at its concrete type so getRoot can return a ConstraintLayout without a cast at each call
   * site.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout containerSeverityChip;

  @NonNull
  public final TextView textViewSeverityChip;

  @NonNull
  public final TextView textViewSeverityChipNumber;

  @NonNull
  public final TextView textViewSeverityRowDescription;

  private LayoutSeverityRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout containerSeverityChip, @NonNull TextView textViewSeverityChip,
      @NonNull TextView textViewSeverityChipNumber,
      @NonNull TextView textViewSeverityRowDescription) {
    this.rootView = rootView;
    this.containerSeverityChip = containerSeverityChip;
    this.textViewSeverityChip = textViewSeverityChip;
    this.textViewSeverityChipNumber = textViewSeverityChipNumber;
    this.textViewSeverityRowDescription = textViewSeverityRowDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSeverityRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSeverityRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the row itself rather than the parent, so bind
    // searches the row; parent is still used to build the row's layout params.
    View root = inflater.inflate(R.layout.layout_severity_row, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSeverityRowBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.containerSeverityChip;
      LinearLayout containerSeverityChip = ViewBindings.findChildViewById(rootView, id);
      if (containerSeverityChip == null) {
        break missingId;
      }

      id = R.id.textViewSeverityChip;
      TextView textViewSeverityChip = ViewBindings.findChildViewById(rootView, id);
      if (textViewSeverityChip == null) {
        break missingId;
      }

      id = R.id.textViewSeverityChipNumber;
      TextView textViewSeverityChipNumber = ViewBindings.findChildViewById(rootView, id);
      if (textViewSeverityChipNumber == null) {
        break missingId;
      }

      id = R.id.textViewSeverityRowDescription;
      TextView textViewSeverityRowDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewSeverityRowDescription == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a view that is not a ConstraintLayout,
      // even after all four children were found.
      return new LayoutSeverityRowBinding((ConstraintLayout) rootView, containerSeverityChip,
          textViewSeverityChip, textViewSeverityChipNumber, textViewSeverityRowDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
