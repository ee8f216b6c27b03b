/*
 * Binds a layout whose root is a LinearLayout and whose one required child is the
 * emptyStateDescription TextView. Either inflate overload inflates the layout and hands its root
 * to bind, which finds that child or throws naming its id.
 */
package no.renrolor.yr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import no.renrolor.yr.R;

public final class ItemViewHistoryFavoriteEmptyStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyStateDescription;

  private ItemViewHistoryFavoriteEmptyStateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyStateDescription) {
    this.rootView = rootView;
    this.emptyStateDescription = emptyStateDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewHistoryFavoriteEmptyStateBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewHistoryFavoriteEmptyStateBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is added to it below only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_view_history_favorite_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewHistoryFavoriteEmptyStateBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first child view that is missing.
    int id;
    missingId: {
      id = R.id.emptyStateDescription;
      TextView emptyStateDescription = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateDescription == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException after the child
      // was found.
      return new ItemViewHistoryFavoriteEmptyStateBinding((LinearLayout) rootView,
          emptyStateDescription);
    }
    // With a single lookup, id here can only be R.id.emptyStateDescription.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
