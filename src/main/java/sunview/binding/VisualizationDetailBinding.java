/*
 * Binds the detail visualization screen. It has a FrameLayout root holding clouds, stars,
 * lightning, moon, sun and two sky layers. It also holds a loading Compose view, metadata and
 * tooltip views, a horizontal scroll view with its content, and a swipe-to-refresh wrapper.
 * inflate builds the layout from its resource, optionally adds it to a parent, then hands it to
 * bind. bind looks up fourteen required child ids in a fixed order and throws NullPointerException
 * with the resource name of the first one not found.
 */
package sunview.binding;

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

public final class VisualizationDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CloudsView clouds;

  @NonNull
  public final ImageView stars;

  @NonNull
  public final FrameLayout surfaceLayout;

  @NonNull
  public final LightningView lightning;

  @NonNull
  public final ComposeView loadingCompose;

  @NonNull
  public final MetaDataView metaData;

  @NonNull
  public final MoonView moon;

  @NonNull
  public final ScrollToolTipView scrollToolTip;

  @NonNull
  public final HorizontalScrollView scrollDetails;

  /**
   * Two separate views of the same SkyView class, told apart only by their ids.
   */
  @NonNull
  public final SkyView skyOverlay;

  @NonNull
  public final SkyView sky;

  @NonNull
  public final FlatSunView sun;

  @NonNull
  public final CustomSwipeToRefresh swipeRefresh;

  @NonNull
  public final View scrollContent;

  private VisualizationDetailBinding(@NonNull FrameLayout rootView, @NonNull CloudsView clouds,
      @NonNull ImageView stars, @NonNull FrameLayout surfaceLayout,
      @NonNull LightningView lightning, @NonNull ComposeView loadingCompose,
      @NonNull MetaDataView metaData, @NonNull MoonView moon,
      @NonNull ScrollToolTipView scrollToolTip, @NonNull HorizontalScrollView scrollDetails,
      @NonNull SkyView skyOverlay, @NonNull SkyView sky, @NonNull FlatSunView sun,
      @NonNull CustomSwipeToRefresh swipeRefresh, @NonNull View scrollContent) {
    this.rootView = rootView;
    this.clouds = clouds;
    this.stars = stars;
    this.surfaceLayout = surfaceLayout;
    this.lightning = lightning;
    this.loadingCompose = loadingCompose;
    this.metaData = metaData;
    this.moon = moon;
    this.scrollToolTip = scrollToolTip;
    this.scrollDetails = scrollDetails;
    this.skyOverlay = skyOverlay;
    this.sky = sky;
    this.sun = sun;
    this.swipeRefresh = swipeRefresh;
    this.scrollContent = scrollContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null, since the root is added with
   * parent.addView.
   */
  @NonNull
  public static VisualizationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false lets the inflater build layout params for the root
    // from parent without adding it yet.
    View root = inflater.inflate(R.layout.fragment_visualization_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any addView, so a missing id throws with the root already attached to
    // parent.
    return bind(root);
  }

  @NonNull
  public static VisualizationDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in field order, so if both the clouds view and the moon view are missing, only
    // the clouds id is reported.
    missingId: {
      id = R.id.cloudsView;
      CloudsView clouds = ViewBindings.findChildViewById(rootView, id);
      if (clouds == null) {
        break missingId;
      }

      id = R.id.imageViewStars;
      ImageView stars = ViewBindings.findChildViewById(rootView, id);
      if (stars == null) {
        break missingId;
      }

      id = R.id.layoutSurfaceView;
      FrameLayout surfaceLayout = ViewBindings.findChildViewById(rootView, id);
      if (surfaceLayout == null) {
        break missingId;
      }

      id = R.id.lightningView;
      LightningView lightning = ViewBindings.findChildViewById(rootView, id);
      if (lightning == null) {
        break missingId;
      }

      id = R.id.loadingComposeView;
      ComposeView loadingCompose = ViewBindings.findChildViewById(rootView, id);
      if (loadingCompose == null) {
        break missingId;
      }

      id = R.id.metaDataView;
      MetaDataView metaData = ViewBindings.findChildViewById(rootView, id);
      if (metaData == null) {
        break missingId;
      }

      id = R.id.moonView;
      MoonView moon = ViewBindings.findChildViewById(rootView, id);
      if (moon == null) {
        break missingId;
      }

      id = R.id.scrollToolTip;
      ScrollToolTipView scrollToolTip = ViewBindings.findChildViewById(rootView, id);
      if (scrollToolTip == null) {
        break missingId;
      }

      id = R.id.scrollViewVisualizationDetails;
      HorizontalScrollView scrollDetails = ViewBindings.findChildViewById(rootView, id);
      if (scrollDetails == null) {
        break missingId;
      }

      id = R.id.skyOverlayView;
      SkyView skyOverlay = ViewBindings.findChildViewById(rootView, id);
      if (skyOverlay == null) {
        break missingId;
      }

      id = R.id.skyView;
      SkyView sky = ViewBindings.findChildViewById(rootView, id);
      if (sky == null) {
        break missingId;
      }

      id = R.id.sunView;
      FlatSunView sun = ViewBindings.findChildViewById(rootView, id);
      if (sun == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      CustomSwipeToRefresh swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.viewScrollContent;
      View scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeded; a root that is not a FrameLayout
      // throws ClassCastException here, not a missing-view error.
      return new VisualizationDetailBinding((FrameLayout) rootView, clouds, stars, surfaceLayout,
          lightning, loadingCompose, metaData, moon, scrollToolTip, scrollDetails, skyOverlay, sky,
          sun, swipeRefresh, scrollContent);
    }
    // Reached only through a break, with id naming the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
