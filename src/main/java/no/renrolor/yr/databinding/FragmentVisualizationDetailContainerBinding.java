/*
 * Wraps the fragment_visualization_detail_container layout, whose root is itself a
 * FragmentContainerView. The binding therefore has no child lookups: bind only checks for null and
 * casts. getRoot() and fragmentContainerView return the same object.
 */
package no.renrolor.yr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import no.renrolor.yr.R;

public final class FragmentVisualizationDetailContainerBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  private FragmentVisualizationDetailContainerBinding(
      @NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView fragmentContainerView) {
    this.rootView = rootView;
    this.fragmentContainerView = fragmentContainerView;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVisualizationDetailContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVisualizationDetailContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters here. The view is attached by addView only when
    // requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_visualization_detail_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVisualizationDetailContainerBinding bind(@NonNull View rootView) {
    // The explicit check is needed because nothing else touches rootView before the cast, and
    // casting null succeeds. Without it, a binding holding null would be created.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws a ClassCastException here.
    FragmentContainerView fragmentContainerView = (FragmentContainerView) rootView;

    return new FragmentVisualizationDetailContainerBinding((FragmentContainerView) rootView,
        fragmentContainerView);
  }
}
