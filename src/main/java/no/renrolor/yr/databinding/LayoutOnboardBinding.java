/*
 * Binds the onboarding screen layout. inflate creates the view tree, and bind collects the cloud
 * scroll view, three dot images, the clouds image, the dot row and the intro view pager into final
 * fields. Lookups run in a fixed order, and the first one that returns null ends binding with an
 * exception naming that view's id, so a partly filled binding is never returned. The root layout
 * is held twice, as rootView and as layoutOnBoard.
 */
package no.renrolor.yr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import no.renrolor.yr.R;
import no.renrolor.yr.onboarding.view.OnBoardScrollView;
import no.renrolor.yr.onboarding.view.ViewPagerAutomaticSmoothScroll;

public final class LayoutOnboardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final OnBoardScrollView cloudScroll;

  @NonNull
  public final ImageView dot1;

  @NonNull
  public final ImageView dot2;

  @NonNull
  public final ImageView dot3;

  @NonNull
  public final ImageView imageViewClouds;

  @NonNull
  public final LinearLayout layoutDots;

  /**
   * Same object as the root returned by getRoot.
   */
  @NonNull
  public final RelativeLayout layoutOnBoard;

  @NonNull
  public final ViewPagerAutomaticSmoothScroll viewPagerIntro;

  private LayoutOnboardBinding(@NonNull RelativeLayout rootView,
      @NonNull OnBoardScrollView cloudScroll, @NonNull ImageView dot1, @NonNull ImageView dot2,
      @NonNull ImageView dot3, @NonNull ImageView imageViewClouds,
      @NonNull LinearLayout layoutDots, @NonNull RelativeLayout layoutOnBoard,
      @NonNull ViewPagerAutomaticSmoothScroll viewPagerIntro) {
    this.rootView = rootView;
    this.cloudScroll = cloudScroll;
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.dot3 = dot3;
    this.imageViewClouds = imageViewClouds;
    this.layoutDots = layoutDots;
    this.layoutOnBoard = layoutOnBoard;
    this.viewPagerIntro = viewPagerIntro;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOnboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached variant. Without a parent, the root's layout parameters from the layout file are
    // ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOnboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches separately, so the parent only supplies layout parameters
    // here. With attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.layout_onboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOnboardBinding bind(@NonNull View rootView) {
    // Breaks out of the block at the first missing child view.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still names the missing view. For
      // example, if cloudScroll and dot1 are found but dot2 is not, the message ends with the
      // resource name of dot2's id.
      id = R.id.cloudScroll;
      // findChildViewById is generic, so the result is cast to the declared type on assignment. A
      // view with this id but a different class throws ClassCastException rather than breaking
      // out.
      OnBoardScrollView cloudScroll = ViewBindings.findChildViewById(rootView, id);
      if (cloudScroll == null) {
        break missingId;
      }

      id = R.id.dot1;
      ImageView dot1 = ViewBindings.findChildViewById(rootView, id);
      if (dot1 == null) {
        break missingId;
      }

      id = R.id.dot2;
      ImageView dot2 = ViewBindings.findChildViewById(rootView, id);
      if (dot2 == null) {
        break missingId;
      }

      id = R.id.dot3;
      ImageView dot3 = ViewBindings.findChildViewById(rootView, id);
      if (dot3 == null) {
        break missingId;
      }

      id = R.id.imageViewClouds;
      ImageView imageViewClouds = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClouds == null) {
        break missingId;
      }

      id = R.id.layoutDots;
      LinearLayout layoutDots = ViewBindings.findChildViewById(rootView, id);
      if (layoutDots == null) {
        break missingId;
      }

      // This view is the root itself, so it is taken by casting rather than searched for; the
      // lookups only search below the root. The cast also requires the root to be a
      // RelativeLayout.
      RelativeLayout layoutOnBoard = (RelativeLayout) rootView;

      id = R.id.viewPagerIntro;
      ViewPagerAutomaticSmoothScroll viewPagerIntro = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerIntro == null) {
        break missingId;
      }

      return new LayoutOnboardBinding((RelativeLayout) rootView, cloudScroll, dot1, dot2, dot3,
          imageViewClouds, layoutDots, layoutOnBoard, viewPagerIntro);
    }
    // Converts the last assigned id into its resource name, of the form package:id/entry, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
