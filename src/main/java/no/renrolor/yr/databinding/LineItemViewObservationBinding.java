/*
 * Binds an observation line item that has a divider, title, subtitle, a value text and a frame
 * holding it. inflate always adds the layout's views into a required parent and binds against that
 * parent, so the parent becomes the root. bind searches for the five children in turn and stops at
 * the first absent one, throwing with its id name.
 */
package no.renrolor.yr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import no.renrolor.yr.R;

public final class LineItemViewObservationBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Plain View found by the lineItemDividerView id; because it is typed as View, any view class
   * with that id is accepted.
   */
  @NonNull
  public final View lineItemDividerView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final FrameLayout valueContainerView;

  @NonNull
  public final TextView valueView;

  private LineItemViewObservationBinding(@NonNull View rootView,
      @NonNull View lineItemDividerView, @NonNull TextView subtitleView,
      @NonNull TextView titleView, @NonNull FrameLayout valueContainerView,
      @NonNull TextView valueView) {
    this.rootView = rootView;
    this.lineItemDividerView = lineItemDividerView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
    this.valueContainerView = valueContainerView;
    this.valueView = valueView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LineItemViewObservationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here immediately, with "parent" as the message.
    Objects.requireNonNull(parent, "parent");
    // With a non-null parent, the two-argument inflate attaches the new views to it; the returned
    // view is ignored.
    inflater.inflate(R.layout.line_item_view_observation, parent);
    // The parent is bound as the root, so the lookups search the views just added to it.
    return bind(parent);
  }

  @NonNull
  public static LineItemViewObservationBinding bind(@NonNull View rootView) {
    // Breaks out of the block at the first missing child view.
    int id;
    missingId: {
      // Each assignment inside a call sets id before that lookup runs, so after a break id names
      // the view that was not found. For example, if the divider and subtitle exist but titleView
      // does not, the message names titleView's id.
      View lineItemDividerView = ViewBindings.findChildViewById(rootView, id = R.id.lineItemDividerView);
      if (lineItemDividerView == null) {
        break missingId;
      }

      TextView subtitleView = ViewBindings.findChildViewById(rootView, id = R.id.subtitleView);
      if (subtitleView == null) {
        break missingId;
      }

      TextView titleView = ViewBindings.findChildViewById(rootView, id = R.id.titleView);
      if (titleView == null) {
        break missingId;
      }

      FrameLayout valueContainerView = ViewBindings.findChildViewById(rootView, id = R.id.valueContainerView);
      if (valueContainerView == null) {
        break missingId;
      }

      TextView valueView = ViewBindings.findChildViewById(rootView, id = R.id.valueView);
      if (valueView == null) {
        break missingId;
      }

      // The root is passed without a cast, since any View can serve as the root of this binding.
      return new LineItemViewObservationBinding(rootView, lineItemDividerView,
          subtitleView, titleView, valueContainerView, valueView);
    }
    // Reached only after a break; the id is turned into a resource name of the form
    // package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
