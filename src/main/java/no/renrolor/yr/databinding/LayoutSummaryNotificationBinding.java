/*
 * Wraps the plain summary notification layout, whose only exposed view is its RelativeLayout root,
 * so there are no children to look up. The inflate overloads create the layout and optionally add
 * it to a parent, then hand it to bind, which only checks for null and casts.
 */
package no.renrolor.yr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import no.renrolor.yr.R;

public final class LayoutSummaryNotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private LayoutSummaryNotificationBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSummaryNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSummaryNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_summary_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSummaryNotificationBinding bind(@NonNull View rootView) {
    // Checked explicitly because there is no child lookup that would otherwise fail on a null
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutSummaryNotificationBinding((RelativeLayout) rootView);
  }
}
