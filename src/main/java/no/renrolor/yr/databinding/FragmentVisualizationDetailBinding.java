/*
 * Holds typed references to fourteen required views of the fragment_visualization_detail layout,
 * most of them app-specific custom view classes, plus a Compose host and a pull-to-refresh
 * container. inflate builds the tree and passes the root to bind. bind looks the views up one by
 * one in a fixed order and throws on the first one missing, so a binding exists only when all
 * fourteen were found. The root must be a FrameLayout.
 */
package no.renrolor.yr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import no.renrolor.yr.R;
import no.renrolor.yr.common.view.CustomSwipeToRefresh;
import no.renrolor.yr.common.view.scrollviews.HorizontalScrollView;
import no.renrolor.yr.library.commonui.utils.visualization.cloud.CloudsView;
import no.renrolor.yr.library.commonui.views.FlatSunView;
import no.renrolor.yr.weatherdetail.visualization.SkyView;
import no.renrolor.yr.weatherdetail.visualization.view.lightning.LightningView;
import no.renrolor.yr.weatherdetail.visualization.view.metadata.MetaDataView;
import no.renrolor.yr.weatherdetail.visualization.view.moon.MoonView;
import no.renrolor.yr.weatherdetail.visualization.view.tooltip.ScrollToolTipView;

public final class FragmentVisualizationDetailBinding implements ViewBinding {
  /**
   * This is the same object as the view passed to bind, after a cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CloudsView cloudsView;

  @NonNull
  public final ImageView imageViewStars;

  @NonNull
  public final FrameLayout layoutSurfaceView;

  @NonNull
  public final LightningView lightningView;

  /**
   * A ComposeView hosting Compose content inside this view-based layout; bind only finds it and
   * sets no content.
   */
  @NonNull
  public final ComposeView loadingComposeView;

  @NonNull
  public final MetaDataView metaDataView;

  @NonNull
  public final MoonView moonView;

  @NonNull
  public final ScrollToolTipView scrollToolTip;

  /**
   * This type is the app's own scrollviews class, not android.widget.HorizontalScrollView. If the
   * layout declared the platform class, the typed assignment in bind would throw a
   * ClassCastException.
   */
  @NonNull
  public final HorizontalScrollView scrollViewVisualizationDetails;

  /**
   * This shares the SkyView type with skyView but is bound from a different ID, so the two must
   * not be swapped when editing the layout.
   */
  @NonNull
  public final SkyView skyOverlayView;

  @NonNull
  public final SkyView skyView;

  @NonNull
  public final FlatSunView sunView;

  @NonNull
  public final CustomSwipeToRefresh swipeRefresh;

  /**
   * Typed as a plain View, so any view class under this ID satisfies bind.
   */
  @NonNull
  public final View viewScrollContent;

  private FragmentVisualizationDetailBinding(@NonNull FrameLayout rootView,
      @NonNull CloudsView cloudsView, @NonNull ImageView imageViewStars,
      @NonNull FrameLayout layoutSurfaceView, @NonNull LightningView lightningView,
      @NonNull ComposeView loadingComposeView, @NonNull MetaDataView metaDataView,
      @NonNull MoonView moonView, @NonNull ScrollToolTipView scrollToolTip,
      @NonNull HorizontalScrollView scrollViewVisualizationDetails, @NonNull SkyView skyOverlayView,
      @NonNull SkyView skyView, @NonNull FlatSunView sunView,
      @NonNull CustomSwipeToRefresh swipeRefresh, @NonNull View viewScrollContent) {
    this.rootView = rootView;
    this.cloudsView = cloudsView;
    this.imageViewStars = imageViewStars;
    this.layoutSurfaceView = layoutSurfaceView;
    this.lightningView = lightningView;
    this.loadingComposeView = loadingComposeView;
    this.metaDataView = metaDataView;
    this.moonView = moonView;
    this.scrollToolTip = scrollToolTip;
    this.scrollViewVisualizationDetails = scrollViewVisualizationDetails;
    this.skyOverlayView = skyOverlayView;
    this.skyView = skyView;
    this.sunView = sunView;
    this.swipeRefresh = swipeRefresh;
    this.viewScrollContent = viewScrollContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVisualizationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root receives no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVisualizationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters here. The view is attached by addView only when
    // requested, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_visualization_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVisualizationDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing required view and reports its ID.
    int id;
    missingId: {
      id = R.id.cloudsView;
      // Each lookup result is assigned to a typed local, so a view with the right ID but the wrong
      // class throws a ClassCastException here rather than the missing-view exception.
      CloudsView cloudsView = ViewBindings.findChildViewById(rootView, id);
      if (cloudsView == null) {
        break missingId;
      }

      id = R.id.imageViewStars;
      ImageView imageViewStars = ViewBindings.findChildViewById(rootView, id);
      if (imageViewStars == null) {
        break missingId;
      }

      id = R.id.layoutSurfaceView;
      FrameLayout layoutSurfaceView = ViewBindings.findChildViewById(rootView, id);
      if (layoutSurfaceView == null) {
        break missingId;
      }

      id = R.id.lightningView;
      LightningView lightningView = ViewBindings.findChildViewById(rootView, id);
      if (lightningView == null) {
        break missingId;
      }

      id = R.id.loadingComposeView;
      ComposeView loadingComposeView = ViewBindings.findChildViewById(rootView, id);
      if (loadingComposeView == null) {
        break missingId;
      }

      id = R.id.metaDataView;
      MetaDataView metaDataView = ViewBindings.findChildViewById(rootView, id);
      if (metaDataView == null) {
        break missingId;
      }

      id = R.id.moonView;
      MoonView moonView = ViewBindings.findChildViewById(rootView, id);
      if (moonView == null) {
        break missingId;
      }

      id = R.id.scrollToolTip;
      ScrollToolTipView scrollToolTip = ViewBindings.findChildViewById(rootView, id);
      if (scrollToolTip == null) {
        break missingId;
      }

      id = R.id.scrollViewVisualizationDetails;
      HorizontalScrollView scrollViewVisualizationDetails = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewVisualizationDetails == null) {
        break missingId;
      }

      id = R.id.skyOverlayView;
      SkyView skyOverlayView = ViewBindings.findChildViewById(rootView, id);
      if (skyOverlayView == null) {
        break missingId;
      }

      id = R.id.skyView;
      SkyView skyView = ViewBindings.findChildViewById(rootView, id);
      if (skyView == null) {
        break missingId;
      }

      id = R.id.sunView;
      FlatSunView sunView = ViewBindings.findChildViewById(rootView, id);
      if (sunView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      CustomSwipeToRefresh swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.viewScrollContent;
      View viewScrollContent = ViewBindings.findChildViewById(rootView, id);
      if (viewScrollContent == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all fourteen lookups succeed, so a missing view is
      // reported before a wrong root type.
      return new FragmentVisualizationDetailBinding((FrameLayout) rootView, cloudsView,
          imageViewStars, layoutSurfaceView, lightningView, loadingComposeView, metaDataView,
          moonView, scrollToolTip, scrollViewVisualizationDetails, skyOverlayView, skyView, sunView,
          swipeRefresh, viewScrollContent);
    }
    // Example: if only sunView is absent, the eleven lookups before it succeed and id is left at
    // R.id.sunView, so the exception names that ID. swipeRefresh and viewScrollContent are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
