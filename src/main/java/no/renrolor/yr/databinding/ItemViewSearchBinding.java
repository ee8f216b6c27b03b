/*
 * Binds a search result row whose root is a SearchItemView and exposes a divider, an image and
 * three TextViews. Each inflate path ends in bind, which resolves the five children by id in field
 * order, stops at the first absent one with an exception naming it, and otherwise builds the
 * binding with final references tied to that one tree.
 */
package no.renrolor.yr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import no.renrolor.yr.R;
import no.renrolor.yr.main.search.view.adapter.SearchItemView;

public final class ItemViewSearchBinding implements ViewBinding {
  @NonNull
  private final SearchItemView rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imageViewSearch;

  @NonNull
  public final TextView textViewDistance;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewRegion;

  /**
   * Private so instances only come from bind, which has already checked each argument for null.
   */
  private ItemViewSearchBinding(@NonNull SearchItemView rootView, @NonNull View divider,
      @NonNull ImageView imageViewSearch, @NonNull TextView textViewDistance,
      @NonNull TextView textViewName, @NonNull TextView textViewRegion) {
    this.rootView = rootView;
    this.divider = divider;
    this.imageViewSearch = imageViewSearch;
    this.textViewDistance = textViewDistance;
    this.textViewName = textViewName;
    this.textViewRegion = textViewRegion;
  }

  @Override
  @NonNull
  public SearchItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the row is neither attached nor given a
    // container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the row itself; with attachToParent true, a null
    // parent would fail at addView.
    View root = inflater.inflate(R.layout.item_view_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first child view that is missing.
    int id;
    // With imageViewSearch and textViewRegion both absent, the check on imageViewSearch ends the
    // block first, so the message names only that id.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.imageViewSearch;
      ImageView imageViewSearch = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSearch == null) {
        break missingId;
      }

      id = R.id.textViewDistance;
      TextView textViewDistance = ViewBindings.findChildViewById(rootView, id);
      if (textViewDistance == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.textViewRegion;
      TextView textViewRegion = ViewBindings.findChildViewById(rootView, id);
      if (textViewRegion == null) {
        break missingId;
      }

      // The root must be a SearchItemView; the cast throws ClassCastException otherwise.
      return new ItemViewSearchBinding((SearchItemView) rootView, divider, imageViewSearch,
          textViewDistance, textViewName, textViewRegion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
