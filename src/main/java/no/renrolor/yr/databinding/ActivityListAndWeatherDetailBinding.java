/*
 * Binds activity_list_and_weather_detail, whose DrawerLayout root holds two FrameLayout
 * containers, one for the main fragment and one for history. inflate builds the tree unattached,
 * adds it to the parent if asked, and calls bind. bind requires both containers and reports the
 * first missing id.
 */
package no.renrolor.yr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import no.renrolor.yr.R;

public final class ActivityListAndWeatherDetailBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Alias of the root view, so this field and getRoot() refer to the same DrawerLayout.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout layoutHistoryFragment;

  @NonNull
  public final FrameLayout layoutMainFragment;

  private ActivityListAndWeatherDetailBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerLayout, @NonNull FrameLayout layoutHistoryFragment,
      @NonNull FrameLayout layoutMainFragment) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.layoutHistoryFragment = layoutHistoryFragment;
    this.layoutMainFragment = layoutMainFragment;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListAndWeatherDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListAndWeatherDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so this method decides on addView itself; with attachToParent true and a
    // null parent, addView throws.
    View root = inflater.inflate(R.layout.activity_list_and_weather_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListAndWeatherDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a DrawerLayout throws
      // ClassCastException rather than the missing-id error.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      // id is set before each search, so the error after the block names whichever container was
      // not found; if both are missing, the message names layoutHistoryFragment because it is
      // checked first.
      id = R.id.layoutHistoryFragment;
      FrameLayout layoutHistoryFragment = ViewBindings.findChildViewById(rootView, id);
      if (layoutHistoryFragment == null) {
        break missingId;
      }

      id = R.id.layoutMainFragment;
      FrameLayout layoutMainFragment = ViewBindings.findChildViewById(rootView, id);
      if (layoutMainFragment == null) {
        break missingId;
      }

      return new ActivityListAndWeatherDetailBinding((DrawerLayout) rootView, drawerLayout,
          layoutHistoryFragment, layoutMainFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
