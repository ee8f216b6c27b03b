/*
 * Binds a header row whose root is a HistoryHeaderFavoriteItemView and exposes six children: a
 * divider and five TextViews. The inflate overloads build the tree and pass its root to bind,
 * which looks each child up by id in field order and either builds the binding or throws for the
 * first id it cannot find.
 */
package no.renrolor.yr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import no.renrolor.yr.R;
import no.renrolor.yr.main.history.view.adapter.itemviews.HistoryHeaderFavoriteItemView;

public final class ItemViewHistoryHeaderFavoriteBinding implements ViewBinding {
  /**
   * Private and returned by getRoot with its concrete type, so callers need no cast.
   */
  @NonNull
  private final HistoryHeaderFavoriteItemView rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView textViewInTwoDaysHeader;

  @NonNull
  public final TextView textViewNamedHeader;

  @NonNull
  public final TextView textViewNamedHeaderVisualization;

  @NonNull
  public final TextView textViewToday;

  @NonNull
  public final TextView textViewTomorrowHeader;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private ItemViewHistoryHeaderFavoriteBinding(@NonNull HistoryHeaderFavoriteItemView rootView,
      @NonNull View divider, @NonNull TextView textViewInTwoDaysHeader,
      @NonNull TextView textViewNamedHeader,
      @NonNull TextView textViewNamedHeaderVisualization, @NonNull TextView textViewToday,
      @NonNull TextView textViewTomorrowHeader) {
    this.rootView = rootView;
    this.divider = divider;
    this.textViewInTwoDaysHeader = textViewInTwoDaysHeader;
    this.textViewNamedHeader = textViewNamedHeader;
    this.textViewNamedHeaderVisualization = textViewNamedHeaderVisualization;
    this.textViewToday = textViewToday;
    this.textViewTomorrowHeader = textViewTomorrowHeader;
  }

  @Override
  @NonNull
  public HistoryHeaderFavoriteItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewHistoryHeaderFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and false: the root is neither attached
    // nor given a parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewHistoryHeaderFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the returned root is the header view
    // itself; addView attaches it only when asked.
    View root = inflater.inflate(R.layout.item_view_history_header_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewHistoryHeaderFavoriteBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first child view that is missing.
    int id;
    // Six lookups in declaration order, divider first and textViewTomorrowHeader last; if
    // textViewToday were the only absent child, the block would be left at its check with id equal
    // to R.id.textViewToday.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.textViewInTwoDaysHeader;
      TextView textViewInTwoDaysHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewInTwoDaysHeader == null) {
        break missingId;
      }

      id = R.id.textViewNamedHeader;
      TextView textViewNamedHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewNamedHeader == null) {
        break missingId;
      }

      id = R.id.textViewNamedHeaderVisualization;
      TextView textViewNamedHeaderVisualization = ViewBindings.findChildViewById(rootView, id);
      if (textViewNamedHeaderVisualization == null) {
        break missingId;
      }

      id = R.id.textViewToday;
      TextView textViewToday = ViewBindings.findChildViewById(rootView, id);
      if (textViewToday == null) {
        break missingId;
      }

      id = R.id.textViewTomorrowHeader;
      TextView textViewTomorrowHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewTomorrowHeader == null) {
        break missingId;
      }

      // The cast requires the root to be a HistoryHeaderFavoriteItemView; anything else throws
      // ClassCastException.
      return new ItemViewHistoryHeaderFavoriteBinding((HistoryHeaderFavoriteItemView) rootView,
          divider, textViewInTwoDaysHeader, textViewNamedHeader, textViewNamedHeaderVisualization,
          textViewToday, textViewTomorrowHeader);
    }
    // The id becomes a resource name for the message; an id unknown to these resources makes
    // getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
