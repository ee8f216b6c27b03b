/*
 * Binds fragment_air_quality: a NestedScrollView root holding an MPAndroidChart LineChart, a
 * more-info container and button, a link icon and text, and title, subtitle, severity and
 * health-impact text views. inflate builds the tree unattached, adds it to a parent if asked, then
 * calls bind. bind looks up nine children by id in a fixed order and stops at the first missing
 * one, throwing with that id's resource name. The root is exposed through getRoot() and again as
 * rootScrollView.
 */
package no.renrolor.yr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;

import no.renrolor.yr.R;

public final class FragmentAirQualityBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LineChart chart;

  @NonNull
  public final ConstraintLayout containerMoreInfo;

  @NonNull
  public final ImageView imageViewLink;

  @NonNull
  public final AppCompatImageButton moreInfoButton;

  /**
   * Alias of the root, so rootScrollView and getRoot() return the same NestedScrollView.
   */
  @NonNull
  public final NestedScrollView rootScrollView;

  @NonNull
  public final TextView textViewHealthImpact;

  @NonNull
  public final TextView textViewLink;

  @NonNull
  public final TextView textViewSeverityChip;

  @NonNull
  public final TextView textViewSubTitle;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Parameters follow the field order, and bind passes views in the same order; five are TextView,
   * so swapping two of them would still compile but bind the wrong views.
   */
  private FragmentAirQualityBinding(@NonNull NestedScrollView rootView, @NonNull LineChart chart,
      @NonNull ConstraintLayout containerMoreInfo, @NonNull ImageView imageViewLink,
      @NonNull AppCompatImageButton moreInfoButton, @NonNull NestedScrollView rootScrollView,
      @NonNull TextView textViewHealthImpact, @NonNull TextView textViewLink,
      @NonNull TextView textViewSeverityChip, @NonNull TextView textViewSubTitle,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.chart = chart;
    this.containerMoreInfo = containerMoreInfo;
    this.imageViewLink = imageViewLink;
    this.moreInfoButton = moreInfoButton;
    this.rootScrollView = rootScrollView;
    this.textViewHealthImpact = textViewHealthImpact;
    this.textViewLink = textViewLink;
    this.textViewSeverityChip = textViewSeverityChip;
    this.textViewSubTitle = textViewSubTitle;
    this.textViewTitle = textViewTitle;
  }

  @NonNull
  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAirQualityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAirQualityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView; false leaves the view detached for
    // the caller to place.
    View root = inflater.inflate(R.layout.fragment_air_quality, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAirQualityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order decides which id is reported: with chart present but containerMoreInfo and
    // textViewTitle both missing, the block breaks at containerMoreInfo and the message ends with
    // id/containerMoreInfo.
    missingId: {
      id = R.id.chart;
      LineChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.containerMoreInfo;
      ConstraintLayout containerMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (containerMoreInfo == null) {
        break missingId;
      }

      id = R.id.imageViewLink;
      ImageView imageViewLink = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLink == null) {
        break missingId;
      }

      id = R.id.moreInfoButton;
      AppCompatImageButton moreInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (moreInfoButton == null) {
        break missingId;
      }

      // The root cast sits between lookups, so a root of the wrong type throws ClassCastException
      // only after the first four children are found.
      NestedScrollView rootScrollView = (NestedScrollView) rootView;

      id = R.id.textViewHealthImpact;
      TextView textViewHealthImpact = ViewBindings.findChildViewById(rootView, id);
      if (textViewHealthImpact == null) {
        break missingId;
      }

      id = R.id.textViewLink;
      TextView textViewLink = ViewBindings.findChildViewById(rootView, id);
      if (textViewLink == null) {
        break missingId;
      }

      id = R.id.textViewSeverityChip;
      TextView textViewSeverityChip = ViewBindings.findChildViewById(rootView, id);
      if (textViewSeverityChip == null) {
        break missingId;
      }

      id = R.id.textViewSubTitle;
      TextView textViewSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubTitle == null) {
        break missingId;
      }

      // Last lookup; reaching the constructor below means all nine children were found.
      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new FragmentAirQualityBinding((NestedScrollView) rootView, chart, containerMoreInfo,
          imageViewLink, moreInfoButton, rootScrollView, textViewHealthImpact, textViewLink,
          textViewSeverityChip, textViewSubTitle, textViewTitle);
    }
    // Runs only after a break; getResourceName turns the stored int id into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
