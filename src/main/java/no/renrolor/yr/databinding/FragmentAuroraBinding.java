/*
 * Gives typed access to the views of the fragment_aurora layout. The inflate overloads turn the
 * layout resource into a view tree and pass its root to bind. bind looks up ten required
 * descendants by id, casts the root to ConstraintLayout and hands everything to the private
 * constructor. Callers then read the views through final public fields that never change after
 * construction. If any lookup fails, bind throws rather than returning a binding with gaps.
 */
package no.renrolor.yr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import no.renrolor.yr.R;
import no.renrolor.yr.chart.nativeview.TalkBackChartView;
import no.renrolor.yr.chart.nativeview.aurora.AuroraChartView;
import no.renrolor.yr.chart.nativeview.cloud.CloudChartView;
import no.renrolor.yr.environment.aurora.AuroraCloudView;
import no.renrolor.yr.environment.aurora.AuroraKpView;
import no.renrolor.yr.environment.aurora.AuroraStatusView;
import no.renrolor.yr.environment.aurora.chart.AuroraLegendView;

public final class FragmentAuroraBinding implements ViewBinding {
  /**
   * Holds the same object that bind received, narrowed to ConstraintLayout, and is returned
   * unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuroraChartView auroraChartView;

  @NonNull
  public final AuroraCloudView auroraCloudView;

  @NonNull
  public final AuroraKpView auroraKpView;

  @NonNull
  public final AuroraLegendView auroraLegendView;

  @NonNull
  public final AuroraStatusView auroraStatusView;

  @NonNull
  public final CloudChartView cloudChartView;

  @NonNull
  public final ImageView imageViewMoreInfo;

  @NonNull
  public final TalkBackChartView talkBackChartView;

  @NonNull
  public final TextView textViewSubTitle;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Private, so an instance can only come from bind, which has already checked every argument for
   * null before calling here.
   */
  private FragmentAuroraBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuroraChartView auroraChartView, @NonNull AuroraCloudView auroraCloudView,
      @NonNull AuroraKpView auroraKpView, @NonNull AuroraLegendView auroraLegendView,
      @NonNull AuroraStatusView auroraStatusView, @NonNull CloudChartView cloudChartView,
      @NonNull ImageView imageViewMoreInfo, @NonNull TalkBackChartView talkBackChartView,
      @NonNull TextView textViewSubTitle, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.auroraChartView = auroraChartView;
    this.auroraCloudView = auroraCloudView;
    this.auroraKpView = auroraKpView;
    this.auroraLegendView = auroraLegendView;
    this.auroraStatusView = auroraStatusView;
    this.cloudChartView = cloudChartView;
    this.imageViewMoreInfo = imageViewMoreInfo;
    this.talkBackChartView = talkBackChartView;
    this.textViewSubTitle = textViewSubTitle;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuroraBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; without a parent the inflater generates no layout
    // params for the root, so the caller must supply them when adding the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuroraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching, if asked for, happens by the
    // explicit addView below; passing the parent still lets layout params be generated for the
    // root. attachToParent set to true with a null parent calls addView on null.
    View root = inflater.inflate(R.layout.fragment_aurora, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuroraBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first view not
    // found, and no later view is looked up. Example: with auroraKpView absent, the chart and
    // cloud views are found, id holds R.id.auroraKpView at the break, and the legend, status and
    // remaining six lookups never run.
    missingId: {
      id = R.id.auroraChartView;
      AuroraChartView auroraChartView = ViewBindings.findChildViewById(rootView, id);
      if (auroraChartView == null) {
        break missingId;
      }

      id = R.id.auroraCloudView;
      AuroraCloudView auroraCloudView = ViewBindings.findChildViewById(rootView, id);
      if (auroraCloudView == null) {
        break missingId;
      }

      id = R.id.auroraKpView;
      AuroraKpView auroraKpView = ViewBindings.findChildViewById(rootView, id);
      if (auroraKpView == null) {
        break missingId;
      }

      id = R.id.auroraLegendView;
      AuroraLegendView auroraLegendView = ViewBindings.findChildViewById(rootView, id);
      if (auroraLegendView == null) {
        break missingId;
      }

      id = R.id.auroraStatusView;
      AuroraStatusView auroraStatusView = ViewBindings.findChildViewById(rootView, id);
      if (auroraStatusView == null) {
        break missingId;
      }

      id = R.id.cloudChartView;
      CloudChartView cloudChartView = ViewBindings.findChildViewById(rootView, id);
      if (cloudChartView == null) {
        break missingId;
      }

      id = R.id.imageViewMoreInfo;
      ImageView imageViewMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMoreInfo == null) {
        break missingId;
      }

      id = R.id.talkBackChartView;
      TalkBackChartView talkBackChartView = ViewBindings.findChildViewById(rootView, id);
      if (talkBackChartView == null) {
        break missingId;
      }

      id = R.id.textViewSubTitle;
      TextView textViewSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubTitle == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null; the cast throws ClassCastException if
      // the view given to bind is not a ConstraintLayout.
      return new FragmentAuroraBinding((ConstraintLayout) rootView, auroraChartView,
          auroraCloudView, auroraKpView, auroraLegendView, auroraStatusView, cloudChartView,
          imageViewMoreInfo, talkBackChartView, textViewSubTitle, textViewTitle);
    }
    // Converts the numeric id left by the failed step into a full name of the form
    // package:type/entry for the message; an id unknown to these resources makes getResourceName
    // throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
