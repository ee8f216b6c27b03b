/*
 * Binds the fragment_feature_flag_setting layout to typed fields. inflate builds the view tree,
 * and bind looks up the RecyclerView and Toolbar by id, failing fast if either is absent. Callers
 * keep the returned object and reach the views through its public fields, with getRoot giving the
 * ConstraintLayout root.
 */
package no.renrolor.yr.library.featureflag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import no.renrolor.yr.library.featureflag.R;

public final class FragmentFeatureFlagSettingBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final RecyclerView recyclerViewFeatureFlags;

  public final Toolbar toolbar;

  private FragmentFeatureFlagSettingBinding(ConstraintLayout rootView,
      RecyclerView recyclerViewFeatureFlags, Toolbar toolbar) {
    this.rootView = rootView;
    this.recyclerViewFeatureFlags = recyclerViewFeatureFlags;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentFeatureFlagSettingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentFeatureFlagSettingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attachment so the layout's own root is returned rather
    // than the parent. Adding it by hand afterward still honors attachToParent, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_feature_flag_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentFeatureFlagSettingBinding bind(View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of this block leaves id holding
    // the first view that was missing.
    missingId: {
      id = R.id.recyclerViewFeatureFlags;
      RecyclerView recyclerViewFeatureFlags = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFeatureFlags == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentFeatureFlagSettingBinding((ConstraintLayout) rootView,
          recyclerViewFeatureFlags, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
