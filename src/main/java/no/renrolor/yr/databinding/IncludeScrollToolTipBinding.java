/*
 * Gives typed access to the close button and the two dot views of the scroll tooltip include.
 * inflate adds the layout into a required parent and binds to that parent; bind can also be used
 * on any view that already contains these children. All three views are looked up before the
 * instance is built, so a missing one throws instead of leaving a null field.
 */
package no.renrolor.yr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import no.renrolor.yr.R;

public final class IncludeScrollToolTipBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton buttonCloseTooltip;

  /**
   * Typed only as View, so any widget class carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View toolTipDot1;

  @NonNull
  public final View toolTipDot2;

  private IncludeScrollToolTipBinding(@NonNull View rootView,
      @NonNull ImageButton buttonCloseTooltip, @NonNull View toolTipDot1,
      @NonNull View toolTipDot2) {
    this.rootView = rootView;
    this.buttonCloseTooltip = buttonCloseTooltip;
    this.toolTipDot1 = toolTipDot1;
    this.toolTipDot2 = toolTipDot2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeScrollToolTipBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.include_scroll_tool_tip, parent);
    return bind(parent);
  }

  @NonNull
  public static IncludeScrollToolTipBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its ID.
    int id;
    // If buttonCloseTooltip and toolTipDot2 are both absent, the failed check on the first leaves
    // id at buttonCloseTooltip, and only that name appears in the exception.
    missingId: {
      id = R.id.buttonCloseTooltip;
      ImageButton buttonCloseTooltip = ViewBindings.findChildViewById(rootView, id);
      if (buttonCloseTooltip == null) {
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

      return new IncludeScrollToolTipBinding(rootView, buttonCloseTooltip, toolTipDot1,
          toolTipDot2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
