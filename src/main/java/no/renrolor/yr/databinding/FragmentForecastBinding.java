/*
 * Gives typed access to the fragment_forecast layout, which holds a ComposeView and a FrameLayout
 * under a FrameLayout root. inflate builds the tree and passes its root to bind. bind requires
 * both children and throws, naming the missing one, if either is absent.
 */
package no.renrolor.yr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import no.renrolor.yr.R;

public final class FragmentForecastBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ComposeView forecastTabs;

  @NonNull
  public final FrameLayout layoutFragment;

  /**
   * Private, reached only from bind once both views are known to be non-null.
   */
  private FragmentForecastBinding(@NonNull FrameLayout rootView, @NonNull ComposeView forecastTabs,
      @NonNull FrameLayout layoutFragment) {
    this.rootView = rootView;
    this.forecastTabs = forecastTabs;
    this.layoutFragment = layoutFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForecastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForecastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here keeps the inflater from attaching; the explicit addView below does it, and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_forecast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForecastBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order listed: if forecastTabs is missing, layoutFragment is never
    // searched for.
    missingId: {
      id = R.id.forecastTabs;
      ComposeView forecastTabs = ViewBindings.findChildViewById(rootView, id);
      if (forecastTabs == null) {
        break missingId;
      }

      id = R.id.layoutFragment;
      FrameLayout layoutFragment = ViewBindings.findChildViewById(rootView, id);
      if (layoutFragment == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout, or this cast throws ClassCastException.
      return new FragmentForecastBinding((FrameLayout) rootView, forecastTabs, layoutFragment);
    }
    // id still holds the value set just before the failed lookup, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
