/*
 * Binds the pollen list header layout, a FrameLayout root with one header text view. inflate
 * builds the view tree and passes its root to bind, which finds the text view. If the text view is
 * absent, bind throws with that id's name; otherwise it returns a binding with both references
 * set.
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

public final class ListItemPollenHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView textViewPollenHeader;

  private ListItemPollenHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull TextView textViewPollenHeader) {
    this.rootView = rootView;
    this.textViewPollenHeader = textViewPollenHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPollenHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached variant without a parent, so layout parameters from the layout file are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPollenHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; when attachToParent is true it must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.list_item_pollen_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPollenHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return and leads to the exception that names the id.
    missingId: {
      // The assignment inside the call records the id being searched, so the error path can report
      // it.
      TextView textViewPollenHeader = ViewBindings.findChildViewById(rootView, id = R.id.textViewPollenHeader);
      if (textViewPollenHeader == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ListItemPollenHeaderBinding((FrameLayout) rootView, textViewPollenHeader);
    }
    // Converts the id into a name of the form package:id/entry for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
