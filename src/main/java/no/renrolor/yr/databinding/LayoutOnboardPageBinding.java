/*
 * Binds one onboarding page layout, which holds two buttons, a background image, a scrollable info
 * area, a progress bar and three text views. inflate produces the view tree and passes its root to
 * bind. bind looks up each child in turn and throws as soon as one is absent, naming that id.
 * Otherwise it builds the binding with every field non-null and the root typed as a
 * RelativeLayout.
 */
package no.renrolor.yr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import no.renrolor.yr.R;

public final class LayoutOnboardPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonDoIt;

  @NonNull
  public final Button buttonMaybeLater;

  @NonNull
  public final AppCompatImageView imageViewBackground;

  @NonNull
  public final ScrollView layoutInfo;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textViewInfoMessage;

  @NonNull
  public final TextView textViewInfoTitle;

  @NonNull
  public final TextView textViewSubInfoMessage;

  private LayoutOnboardPageBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonDoIt,
      @NonNull Button buttonMaybeLater, @NonNull AppCompatImageView imageViewBackground,
      @NonNull ScrollView layoutInfo, @NonNull ProgressBar progressBar,
      @NonNull TextView textViewInfoMessage, @NonNull TextView textViewInfoTitle,
      @NonNull TextView textViewSubInfoMessage) {
    this.rootView = rootView;
    this.buttonDoIt = buttonDoIt;
    this.buttonMaybeLater = buttonMaybeLater;
    this.imageViewBackground = imageViewBackground;
    this.layoutInfo = layoutInfo;
    this.progressBar = progressBar;
    this.textViewInfoMessage = textViewInfoMessage;
    this.textViewInfoTitle = textViewInfoTitle;
    this.textViewSubInfoMessage = textViewSubInfoMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOnboardPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached variant. The root is returned without a parent, so layout parameters from the
    // layout file are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOnboardPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attaching is done separately below.
    // attachToParent true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.layout_onboard_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOnboardPageBinding bind(@NonNull View rootView) {
    // Breaks out of the block at the first missing child view.
    int id;
    missingId: {
      // Each id is stored before its lookup, so a break leaves id naming the view that was not
      // found. If buttonDoIt and buttonMaybeLater exist but imageViewBackground does not, the
      // message names imageViewBackground's id.
      id = R.id.buttonDoIt;
      Button buttonDoIt = ViewBindings.findChildViewById(rootView, id);
      if (buttonDoIt == null) {
        break missingId;
      }

      id = R.id.buttonMaybeLater;
      Button buttonMaybeLater = ViewBindings.findChildViewById(rootView, id);
      if (buttonMaybeLater == null) {
        break missingId;
      }

      id = R.id.imageViewBackground;
      // The generic lookup casts on assignment, so the view with this id must be an
      // AppCompatImageView or a subclass; otherwise ClassCastException is thrown instead of the
      // missing-view message.
      AppCompatImageView imageViewBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBackground == null) {
        break missingId;
      }

      id = R.id.layoutInfo;
      ScrollView layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textViewInfoMessage;
      TextView textViewInfoMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewInfoMessage == null) {
        break missingId;
      }

      id = R.id.textViewInfoTitle;
      TextView textViewInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewInfoTitle == null) {
        break missingId;
      }

      id = R.id.textViewSubInfoMessage;
      TextView textViewSubInfoMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubInfoMessage == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The root must be a RelativeLayout for this
      // cast to hold.
      return new LayoutOnboardPageBinding((RelativeLayout) rootView, buttonDoIt, buttonMaybeLater,
          imageViewBackground, layoutInfo, progressBar, textViewInfoMessage, textViewInfoTitle,
          textViewSubInfoMessage);
    }
    // getResourceName converts the numeric id to a name of the form package:id/entry; an id that
    // is unknown to the resources would make this call throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
