/*
 * Wraps the inflated activity_app_corrupted layout, whose root must be a FrameLayout, and exposes
 * only that root. inflate builds the view tree without attaching it, adds it to the parent itself
 * if asked, and then passes it to bind.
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

public final class ActivityAppCorruptedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityAppCorruptedBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppCorruptedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppCorruptedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps attachment in this method's hands; when
    // attachToParent is true the parent must not be null.
    View root = inflater.inflate(R.layout.activity_app_corrupted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppCorruptedBinding bind(@NonNull View rootView) {
    // A null root is rejected with a NullPointerException naming rootView, and a non-FrameLayout
    // root fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityAppCorruptedBinding((FrameLayout) rootView);
  }
}
