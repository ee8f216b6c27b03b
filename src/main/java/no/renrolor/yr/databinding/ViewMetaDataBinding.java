/*
 * Inflates or binds the view_meta_data layout and exposes its child views as typed final fields.
 * Both inflate overloads build the view tree and hand it to bind. bind looks up each required
 * child by id in a fixed order and stops at the first one missing, throwing a NullPointerException
 * that names that id's resource. The root must be a ConstraintLayout, and the same root object
 * backs both getRoot and the metaData field.
 */
package no.renrolor.yr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import no.renrolor.yr.R;
import no.renrolor.yr.weatherdetail.visualization.view.metadata.ForecastAutoTextView;

public final class ViewMetaDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ForecastAutoTextView forecastAutoText;

  @NonNull
  public final ConstraintLayout layoutTempWind;

  /**
   * Same object as the root, not a separate child; bind fills it by casting the root rather than
   * by an id lookup.
   */
  @NonNull
  public final ConstraintLayout metaData;

  @NonNull
  public final ImageView nowcastErrorView;

  @NonNull
  public final ComposeView nowcastView;

  @NonNull
  public final LinearLayout precipitationContainer;

  @NonNull
  public final LinearLayout precipitationView;

  @NonNull
  public final TextView textViewPrecipitation;

  @NonNull
  public final TextView textViewPrecipitationPostFix;

  private ViewMetaDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull ForecastAutoTextView forecastAutoText, @NonNull ConstraintLayout layoutTempWind,
      @NonNull ConstraintLayout metaData, @NonNull ImageView nowcastErrorView,
      @NonNull ComposeView nowcastView, @NonNull LinearLayout precipitationContainer,
      @NonNull LinearLayout precipitationView, @NonNull TextView textViewPrecipitation,
      @NonNull TextView textViewPrecipitationPostFix) {
    this.rootView = rootView;
    this.forecastAutoText = forecastAutoText;
    this.layoutTempWind = layoutTempWind;
    this.metaData = metaData;
    this.nowcastErrorView = nowcastErrorView;
    this.nowcastView = nowcastView;
    this.precipitationContainer = precipitationContainer;
    this.precipitationView = precipitationView;
    this.textViewPrecipitation = textViewPrecipitation;
    this.textViewPrecipitationPostFix = textViewPrecipitationPostFix;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMetaDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMetaDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params suited to parent without
    // attaching the root; attaching is done separately below. When attachToParent is true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.view_meta_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMetaDataBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each step stores its id before the lookup, so after a break id names the child that was not
    // found. For example, if forecastAutoText is found but layoutTempWind is not, the message
    // reports layoutTempWind's resource name and no later lookups run.
    missingId: {
      id = R.id.forecastAutoText;
      ForecastAutoTextView forecastAutoText = ViewBindings.findChildViewById(rootView, id);
      if (forecastAutoText == null) {
        break missingId;
      }

      id = R.id.layoutTempWind;
      ConstraintLayout layoutTempWind = ViewBindings.findChildViewById(rootView, id);
      if (layoutTempWind == null) {
        break missingId;
      }

      // The root itself is the metaData view, so it is taken by a cast. A root that is not a
      // ConstraintLayout fails here with ClassCastException, before the remaining lookups.
      ConstraintLayout metaData = (ConstraintLayout) rootView;

      id = R.id.nowcastErrorView;
      ImageView nowcastErrorView = ViewBindings.findChildViewById(rootView, id);
      if (nowcastErrorView == null) {
        break missingId;
      }

      id = R.id.nowcastView;
      ComposeView nowcastView = ViewBindings.findChildViewById(rootView, id);
      if (nowcastView == null) {
        break missingId;
      }

      id = R.id.precipitationContainer;
      LinearLayout precipitationContainer = ViewBindings.findChildViewById(rootView, id);
      if (precipitationContainer == null) {
        break missingId;
      }

      id = R.id.precipitationView;
      LinearLayout precipitationView = ViewBindings.findChildViewById(rootView, id);
      if (precipitationView == null) {
        break missingId;
      }

      id = R.id.textViewPrecipitation;
      TextView textViewPrecipitation = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrecipitation == null) {
        break missingId;
      }

      id = R.id.textViewPrecipitationPostFix;
      TextView textViewPrecipitationPostFix = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrecipitationPostFix == null) {
        break missingId;
      }

      // Reached only when all eight id lookups returned non-null views.
      return new ViewMetaDataBinding((ConstraintLayout) rootView, forecastAutoText, layoutTempWind,
          metaData, nowcastErrorView, nowcastView, precipitationContainer, precipitationView,
          textViewPrecipitation, textViewPrecipitationPostFix);
    }
    // Resolves the numeric id to its full resource name so the exception message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
