/*
 * Binds a header row whose root is a HistoryHeaderLastVisitItemView, with a divider and a named
 * header TextView found by id. Unlike the other children, layoutSearchHeader is not looked up:
 * bind casts the root itself, so layoutSearchHeader and getRoot return the same object.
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
import no.renrolor.yr.main.history.view.adapter.itemviews.HistoryHeaderLastVisitItemView;

public final class ItemViewHistoryHeaderLastVisitBinding implements ViewBinding {
  @NonNull
  private final HistoryHeaderLastVisitItemView rootView;

  @NonNull
  public final View divider;

  /**
   * Same instance as rootView, so changes made through either field affect the one view.
   */
  @NonNull
  public final HistoryHeaderLastVisitItemView layoutSearchHeader;

  @NonNull
  public final TextView textViewNamedHeader;

  private ItemViewHistoryHeaderLastVisitBinding(
      @NonNull HistoryHeaderLastVisitItemView rootView, @NonNull View divider,
      @NonNull HistoryHeaderLastVisitItemView layoutSearchHeader,
      @NonNull TextView textViewNamedHeader) {
    this.rootView = rootView;
    this.divider = divider;
    this.layoutSearchHeader = layoutSearchHeader;
    this.textViewNamedHeader = textViewNamedHeader;
  }

  @Override
  @NonNull
  public HistoryHeaderLastVisitItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewHistoryHeaderLastVisitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewHistoryHeaderLastVisitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned root as the header itself; addView below attaches it
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_view_history_header_last_visit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewHistoryHeaderLastVisitBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first child view that is missing.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Once divider is found, a root of the wrong type throws ClassCastException here, before
      // textViewNamedHeader is checked; no id is ever recorded for this field.
      HistoryHeaderLastVisitItemView layoutSearchHeader = (HistoryHeaderLastVisitItemView) rootView;

      id = R.id.textViewNamedHeader;
      TextView textViewNamedHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewNamedHeader == null) {
        break missingId;
      }

      return new ItemViewHistoryHeaderLastVisitBinding((HistoryHeaderLastVisitItemView) rootView,
          divider, layoutSearchHeader, textViewNamedHeader);
    }
    // id can only be R.id.divider or R.id.textViewNamedHeader here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
