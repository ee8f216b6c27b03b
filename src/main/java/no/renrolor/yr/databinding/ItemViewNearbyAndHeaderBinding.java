/*
 * Binds a search-list item whose root is a SearchNearbyAndHeaderItemView, holding a MaterialButton
 * and a header TextView. The inflate overloads build the tree and hand the root to bind, which
 * finds both children by id, casts the root and passes everything to the private constructor, or
 * throws naming the first id it could not find.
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

import com.google.android.material.button.MaterialButton;

import no.renrolor.yr.R;
import no.renrolor.yr.main.search.view.adapter.SearchNearbyAndHeaderItemView;

public final class ItemViewNearbyAndHeaderBinding implements ViewBinding {
  @NonNull
  private final SearchNearbyAndHeaderItemView rootView;

  @NonNull
  public final MaterialButton buttonSearchNearby;

  @NonNull
  public final TextView textViewNamedHeader;

  private ItemViewNearbyAndHeaderBinding(@NonNull SearchNearbyAndHeaderItemView rootView,
      @NonNull MaterialButton buttonSearchNearby, @NonNull TextView textViewNamedHeader) {
    this.rootView = rootView;
    this.buttonSearchNearby = buttonSearchNearby;
    this.textViewNamedHeader = textViewNamedHeader;
  }

  @Override
  @NonNull
  public SearchNearbyAndHeaderItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewNearbyAndHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the root keeps no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewNearbyAndHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only informs layout params; attaching is left to the addView call
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_view_nearby_and_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewNearbyAndHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first child view that is missing.
    int id;
    missingId: {
      id = R.id.buttonSearchNearby;
      MaterialButton buttonSearchNearby = ViewBindings.findChildViewById(rootView, id);
      if (buttonSearchNearby == null) {
        break missingId;
      }

      id = R.id.textViewNamedHeader;
      TextView textViewNamedHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewNamedHeader == null) {
        break missingId;
      }

      // A root of any other type throws ClassCastException here after both lookups succeed.
      return new ItemViewNearbyAndHeaderBinding((SearchNearbyAndHeaderItemView) rootView,
          buttonSearchNearby, textViewNamedHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
