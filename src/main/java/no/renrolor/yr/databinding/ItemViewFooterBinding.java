/*
 * Wraps the footer item's FrameLayout root. No child views are bound, so the binding holds only
 * the root.
 */
package no.renrolor.yr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import no.renrolor.yr.R;

public final class ItemViewFooterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemViewFooterBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here. attachToParent true adds the root with addView below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_view_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewFooterBinding bind(@NonNull View rootView) {
    // With nothing to look up, bind only rejects a null root and casts it, so a root that is not a
    // FrameLayout throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemViewFooterBinding((FrameLayout) rootView);
  }
}
