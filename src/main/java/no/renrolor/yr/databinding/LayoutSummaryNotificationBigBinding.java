/*
 * Gives typed access to the expanded summary notification layout: a RelativeLayout root with four
 * images, a metadata container and four text views for precipitation, wind, maximum and minimum
 * temperature. inflate can create the layout detached, or inflate it against a parent and
 * optionally add it; either way bind resolves all nine children by ID in a fixed order. The first
 * one not found stops the lookup and its resource name is thrown in a NullPointerException, so
 * callers never receive a partly filled binding.
 */
package no.renrolor.yr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import no.renrolor.yr.R;

public final class LayoutSummaryNotificationBigBinding implements ViewBinding {
  /**
   * Holds the same object bind received, cast to RelativeLayout, so it is the inflated layout's
   * outer view and not the parent it may have been added to.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewMaxArrow;

  @NonNull
  public final ImageView imageViewMinArrow;

  @NonNull
  public final ImageView imageViewPrecipitation;

  @NonNull
  public final ImageView imageViewWind;

  @NonNull
  public final LinearLayout layoutMetaData;

  @NonNull
  public final TextView textViewPrecipitation;

  @NonNull
  public final TextView textViewTemperatureMax;

  @NonNull
  public final TextView textViewTemperatureMin;

  @NonNull
  public final TextView textViewWind;

  /**
   * The nine child references and the root are set once here and are final, so a binding keeps
   * pointing at the same view objects for its whole life.
   */
  private LayoutSummaryNotificationBigBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewMaxArrow, @NonNull ImageView imageViewMinArrow,
      @NonNull ImageView imageViewPrecipitation, @NonNull ImageView imageViewWind,
      @NonNull LinearLayout layoutMetaData, @NonNull TextView textViewPrecipitation,
      @NonNull TextView textViewTemperatureMax, @NonNull TextView textViewTemperatureMin,
      @NonNull TextView textViewWind) {
    this.rootView = rootView;
    this.imageViewMaxArrow = imageViewMaxArrow;
    this.imageViewMinArrow = imageViewMinArrow;
    this.imageViewPrecipitation = imageViewPrecipitation;
    this.imageViewWind = imageViewWind;
    this.layoutMetaData = layoutMetaData;
    this.textViewPrecipitation = textViewPrecipitation;
    this.textViewTemperatureMax = textViewTemperatureMax;
    this.textViewTemperatureMin = textViewTemperatureMin;
    this.textViewWind = textViewWind;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSummaryNotificationBigBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the layout is inflated without a container, so root-level layout
    // attributes that need a parent to build params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSummaryNotificationBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation rather than passed through, so the
    // returned view is always the inflated layout and bind receives it instead of parent.
    View root = inflater.inflate(R.layout.layout_summary_notification_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSummaryNotificationBigBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its ID.
    int id;
    // Nine lookups run in field order; for a layout lacking both textViewWind and imageViewWind,
    // the check on imageViewWind breaks first, so the message names imageViewWind.
    missingId: {
      id = R.id.imageViewMaxArrow;
      ImageView imageViewMaxArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMaxArrow == null) {
        break missingId;
      }

      id = R.id.imageViewMinArrow;
      ImageView imageViewMinArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMinArrow == null) {
        break missingId;
      }

      id = R.id.imageViewPrecipitation;
      ImageView imageViewPrecipitation = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPrecipitation == null) {
        break missingId;
      }

      id = R.id.imageViewWind;
      ImageView imageViewWind = ViewBindings.findChildViewById(rootView, id);
      if (imageViewWind == null) {
        break missingId;
      }

      id = R.id.layoutMetaData;
      LinearLayout layoutMetaData = ViewBindings.findChildViewById(rootView, id);
      if (layoutMetaData == null) {
        break missingId;
      }

      id = R.id.textViewPrecipitation;
      TextView textViewPrecipitation = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrecipitation == null) {
        break missingId;
      }

      id = R.id.textViewTemperatureMax;
      TextView textViewTemperatureMax = ViewBindings.findChildViewById(rootView, id);
      if (textViewTemperatureMax == null) {
        break missingId;
      }

      id = R.id.textViewTemperatureMin;
      TextView textViewTemperatureMin = ViewBindings.findChildViewById(rootView, id);
      if (textViewTemperatureMin == null) {
        break missingId;
      }

      id = R.id.textViewWind;
      TextView textViewWind = ViewBindings.findChildViewById(rootView, id);
      if (textViewWind == null) {
        break missingId;
      }

      // Casting after all checks means a wrong root type surfaces as ClassCastException only when
      // every child exists.
      return new LayoutSummaryNotificationBigBinding((RelativeLayout) rootView, imageViewMaxArrow,
          imageViewMinArrow, imageViewPrecipitation, imageViewWind, layoutMetaData,
          textViewPrecipitation, textViewTemperatureMax, textViewTemperatureMin, textViewWind);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
