/*
 * Holds typed references to the views of the UV layout, among them a BarChart, severity chip texts
 * and a more-info link, under a NestedScrollView root. inflate builds the layout and hands its
 * root to bind. bind looks up eleven child ids in a fixed order and reuses the root itself as
 * rootScrollView. It constructs the binding only when every lookup succeeds, and reports the first
 * id not found in a NullPointerException. The binding keeps these references and nothing else.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;

import no.renrolor.yr.R;

public final class FragmentUvBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final BarChart chart;

  @NonNull
  public final ConstraintLayout containerMoreInfo;

  @NonNull
  public final LinearLayout containerSeverityChip;

  @NonNull
  public final ImageView imageViewLink;

  @NonNull
  public final LinearLayout moreInfoButton;

  /**
   * Same object as the root returned by getRoot; it is taken from the root view itself, not looked
   * up by id.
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
  public final TextView textViewSeverityChipNumber;

  @NonNull
  public final TextView textViewSubTitle;

  @NonNull
  public final TextView textViewTitle;

  private FragmentUvBinding(@NonNull NestedScrollView rootView, @NonNull BarChart chart,
      @NonNull ConstraintLayout containerMoreInfo, @NonNull LinearLayout containerSeverityChip,
      @NonNull ImageView imageViewLink, @NonNull LinearLayout moreInfoButton,
      @NonNull NestedScrollView rootScrollView, @NonNull TextView textViewHealthImpact,
      @NonNull TextView textViewLink, @NonNull TextView textViewSeverityChip,
      @NonNull TextView textViewSeverityChipNumber, @NonNull TextView textViewSubTitle,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.chart = chart;
    this.containerMoreInfo = containerMoreInfo;
    this.containerSeverityChip = containerSeverityChip;
    this.imageViewLink = imageViewLink;
    this.moreInfoButton = moreInfoButton;
    this.rootScrollView = rootScrollView;
    this.textViewHealthImpact = textViewHealthImpact;
    this.textViewLink = textViewLink;
    this.textViewSeverityChip = textViewSeverityChip;
    this.textViewSeverityChipNumber = textViewSeverityChipNumber;
    this.textViewSubTitle = textViewSubTitle;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUvBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the view comes back detached, and the inflater has no
    // container from which to build the root's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. When attachToParent is true, the root is added by addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_uv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUvBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // As an example, if chart and containerMoreInfo are found but containerSeverityChip is not,
    // the third check breaks and the message names containerSeverityChip.
    missingId: {
      id = R.id.chart;
      BarChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.containerMoreInfo;
      ConstraintLayout containerMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (containerMoreInfo == null) {
        break missingId;
      }

      id = R.id.containerSeverityChip;
      LinearLayout containerSeverityChip = ViewBindings.findChildViewById(rootView, id);
      if (containerSeverityChip == null) {
        break missingId;
      }

      id = R.id.imageViewLink;
      ImageView imageViewLink = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLink == null) {
        break missingId;
      }

      id = R.id.moreInfoButton;
      LinearLayout moreInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (moreInfoButton == null) {
        break missingId;
      }

      // The root doubles as rootScrollView, so id is not changed here. This cast runs after five
      // lookups, so a wrong root type throws ClassCastException only when those five views exist;
      // a missing earlier view is reported first.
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

      id = R.id.textViewSeverityChipNumber;
      TextView textViewSeverityChipNumber = ViewBindings.findChildViewById(rootView, id);
      if (textViewSeverityChipNumber == null) {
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

      // rootView and rootScrollView receive the same object, so both fields point at one
      // NestedScrollView.
      return new FragmentUvBinding((NestedScrollView) rootView, chart, containerMoreInfo,
          containerSeverityChip, imageViewLink, moreInfoButton, rootScrollView,
          textViewHealthImpact, textViewLink, textViewSeverityChip, textViewSeverityChipNumber,
          textViewSubTitle, textViewTitle);
    }
    // Only reached by a break, so id always names a lookup that returned null, and getResourceName
    // can resolve it for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
