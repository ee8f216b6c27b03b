/*
 * Binds activity_weather_detail, a FrameLayout root with one required FrameLayout child,
 * layoutMainFragment. inflate builds the tree unattached, adds it to the parent only when asked,
 * and passes it to bind.
 */
package no.renrolor.yr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import no.renrolor.yr.R;

public final class ActivityWeatherDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout layoutMainFragment;

  private ActivityWeatherDetailBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout layoutMainFragment) {
    this.rootView = rootView;
    this.layoutMainFragment = layoutMainFragment;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeatherDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeatherDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is accepted only while attachToParent is false.
    View root = inflater.inflate(R.layout.activity_weather_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeatherDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This is the only lookup: if no view has this id, the break leaves id set here and the
      // message ends with id/layoutMainFragment.
      id = R.id.layoutMainFragment;
      FrameLayout layoutMainFragment = ViewBindings.findChildViewById(rootView, id);
      if (layoutMainFragment == null) {
        break missingId;
      }

      // The root is cast after the lookup, so a missing child is reported before a wrong root
      // type.
      return new ActivityWeatherDetailBinding((FrameLayout) rootView, layoutMainFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
