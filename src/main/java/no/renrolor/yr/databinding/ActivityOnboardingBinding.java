/*
 * Binds activity_onboarding: a FrameLayout root holding a MockSummaryNotificationView card and a
 * FrameLayout fragment container. bind looks up the card and then the container, stops with the
 * first missing id, and exposes the root a second time as layoutOnBoard.
 */
package no.renrolor.yr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import no.renrolor.yr.R;
import no.renrolor.yr.preference.MockSummaryNotificationView;

public final class ActivityOnboardingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MockSummaryNotificationView cardViewNotification;

  @NonNull
  public final FrameLayout layoutFragment;

  /**
   * Same object as the root view, not a separate child.
   */
  @NonNull
  public final FrameLayout layoutOnBoard;

  private ActivityOnboardingBinding(@NonNull FrameLayout rootView,
      @NonNull MockSummaryNotificationView cardViewNotification,
      @NonNull FrameLayout layoutFragment, @NonNull FrameLayout layoutOnBoard) {
    this.rootView = rootView;
    this.cardViewNotification = cardViewNotification;
    this.layoutFragment = layoutFragment;
    this.layoutOnBoard = layoutOnBoard;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The card is searched first, so if both it and layoutFragment are missing the error names
      // cardViewNotification.
      id = R.id.cardViewNotification;
      MockSummaryNotificationView cardViewNotification = ViewBindings.findChildViewById(rootView, id);
      if (cardViewNotification == null) {
        break missingId;
      }

      id = R.id.layoutFragment;
      FrameLayout layoutFragment = ViewBindings.findChildViewById(rootView, id);
      if (layoutFragment == null) {
        break missingId;
      }

      // Here the cast comes after the lookups, so a missing child is reported before a wrong root
      // type would be.
      FrameLayout layoutOnBoard = (FrameLayout) rootView;

      return new ActivityOnboardingBinding((FrameLayout) rootView, cardViewNotification,
          layoutFragment, layoutOnBoard);
    }
    // The name comes from the id left by the failed step; a missing container, for example, gives
    // a message ending in id/layoutFragment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
