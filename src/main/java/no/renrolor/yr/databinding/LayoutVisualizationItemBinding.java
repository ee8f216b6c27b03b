/*
 * Binds a sky visualization item made of clouds, fog and star images, a precipitation view, a sky
 * frame and a sun view. Unlike detached bindings, inflate here always places the layout's views
 * directly into a given parent and then binds against that parent. The parent therefore becomes
 * the root, and the six children are looked up inside it. The first absent child ends binding with
 * an exception naming its id.
 */
package no.renrolor.yr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import no.renrolor.yr.R;
import no.renrolor.yr.library.commonui.utils.visualization.cloud.CloudsView;
import no.renrolor.yr.main.history.view.adapter.visualization.PrecipitationItemView;
import no.renrolor.yr.weatherdetail.visualization.view.sun.FlatSunView;

public final class LayoutVisualizationItemBinding implements ViewBinding {
  /**
   * When built through inflate, this is the parent passed in, not a view created from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CloudsView cloudsView;

  @NonNull
  public final ImageView imageViewFog;

  @NonNull
  public final ImageView imageViewStars;

  @NonNull
  public final PrecipitationItemView precipitationItemView;

  @NonNull
  public final FrameLayout skyView;

  @NonNull
  public final FlatSunView sunView;

  private LayoutVisualizationItemBinding(@NonNull View rootView, @NonNull CloudsView cloudsView,
      @NonNull ImageView imageViewFog, @NonNull ImageView imageViewStars,
      @NonNull PrecipitationItemView precipitationItemView, @NonNull FrameLayout skyView,
      @NonNull FlatSunView sunView) {
    this.rootView = rootView;
    this.cloudsView = cloudsView;
    this.imageViewFog = imageViewFog;
    this.imageViewStars = imageViewStars;
    this.precipitationItemView = precipitationItemView;
    this.skyView = skyView;
    this.sunView = sunView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVisualizationItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout's views have nowhere else to go; a null parent fails
    // here with a message naming the argument.
    Objects.requireNonNull(parent, "parent");
    // The two-argument LayoutInflater.inflate attaches the inflated views to a non-null parent.
    // The returned view is discarded because binding works from the parent.
    inflater.inflate(R.layout.layout_visualization_item, parent);
    // Binding against the parent lets the lookups find the views just added to it, along with any
    // it already held that use the same ids.
    return bind(parent);
  }

  @NonNull
  public static LayoutVisualizationItemBinding bind(@NonNull View rootView) {
    // Breaks out of the block at the first missing child view.
    int id;
    missingId: {
      // id is stored before each lookup so the error path can report which of the six views was
      // missing.
      id = R.id.cloudsView;
      // The generic lookup casts on assignment, so a view with this id that is not a CloudsView
      // throws ClassCastException.
      CloudsView cloudsView = ViewBindings.findChildViewById(rootView, id);
      if (cloudsView == null) {
        break missingId;
      }

      id = R.id.imageViewFog;
      ImageView imageViewFog = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFog == null) {
        break missingId;
      }

      id = R.id.imageViewStars;
      ImageView imageViewStars = ViewBindings.findChildViewById(rootView, id);
      if (imageViewStars == null) {
        break missingId;
      }

      id = R.id.precipitationItemView;
      PrecipitationItemView precipitationItemView = ViewBindings.findChildViewById(rootView, id);
      if (precipitationItemView == null) {
        break missingId;
      }

      id = R.id.skyView;
      FrameLayout skyView = ViewBindings.findChildViewById(rootView, id);
      if (skyView == null) {
        break missingId;
      }

      id = R.id.sunView;
      FlatSunView sunView = ViewBindings.findChildViewById(rootView, id);
      if (sunView == null) {
        break missingId;
      }

      // No cast of the root is needed, since any View is accepted as the root here.
      return new LayoutVisualizationItemBinding(rootView, cloudsView, imageViewFog, imageViewStars,
          precipitationItemView, skyView, sunView);
    }
    // getResourceName gives the missing view's name as package:id/entry for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
