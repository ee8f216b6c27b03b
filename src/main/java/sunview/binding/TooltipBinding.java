/*
 * Binds a tooltip layout made of a close button and two plain views, found by id under the given
 * root. bind checks them in the order close button, first dot, second dot, and throws
 * NullPointerException naming the first missing id.
 */
package sunview.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import no.renrolor.yr.R;

public final class TooltipBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton closeButton;

  /**
   * Typed only as View, so any view class with this id passes the lookup.
   */
  @NonNull
  public final View toolTipDot1;

  @NonNull
  public final View toolTipDot2;

  private TooltipBinding(@NonNull View rootView, @NonNull ImageButton closeButton,
      @NonNull View toolTipDot1, @NonNull View toolTipDot2) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.toolTipDot1 = toolTipDot1;
    this.toolTipDot2 = toolTipDot2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TooltipBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Leaving the block with break skips the constructor call, so a partly bound tooltip is never
    // returned.
    missingId: {
      id = R.id.buttonCloseTooltip;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.toolTipDot1;
      View toolTipDot1 = ViewBindings.findChildViewById(rootView, id);
      if (toolTipDot1 == null) {
        break missingId;
      }

      id = R.id.toolTipDot2;
      View toolTipDot2 = ViewBindings.findChildViewById(rootView, id);
      if (toolTipDot2 == null) {
        break missingId;
      }

      return new TooltipBinding(rootView, closeButton, toolTipDot1, toolTipDot2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
