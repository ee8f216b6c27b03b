/*
 * Holds typed references to the views of the activity_start layout. The inflate overloads build
 * the view tree and hand its root to bind, which looks up each child by ID and wraps the results
 * in a binding. The splash animation is required, and bind throws when it is absent. The logo
 * image may be null, so callers must check it before use.
 */
package no.renrolor.yr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import no.renrolor.yr.R;

public final class ActivityStartBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView animationSplash;

  /**
   * This is null when the bound layout has no view with the imageViewLogo ID; bind does not treat
   * that as an error.
   */
  @Nullable
  public final ImageView imageViewLogo;

  private ActivityStartBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView animationSplash, @Nullable ImageView imageViewLogo) {
    this.rootView = rootView;
    this.animationSplash = animationSplash;
    this.imageViewLogo = imageViewLogo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply layout parameters without
    // attaching the view. Attaching, when requested, is done afterwards by addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartBinding bind(@NonNull View rootView) {
    // Stops at the first missing required view and reports its ID; the logo is optional.
    int id;
    missingId: {
      id = R.id.animation_splash;
      LottieAnimationView animationSplash = ViewBindings.findChildViewById(rootView, id);
      if (animationSplash == null) {
        break missingId;
      }

      id = R.id.imageViewLogo;
      ImageView imageViewLogo = ViewBindings.findChildViewById(rootView, id);

      // The cast throws a ClassCastException if the root is not a FrameLayout.
      return new ActivityStartBinding((FrameLayout) rootView, animationSplash, imageViewLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
