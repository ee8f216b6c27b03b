/*
 * Binds a layout whose root is itself the fragment container, so there are no child lookups.
 * inflate builds the layout resource, optionally adds it to a parent, and bind casts the root. The
 * binding stores the same object as both root and container.
 */
package sunview.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import no.renrolor.yr.R;

public final class VisualizationDetailContainerBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  private VisualizationDetailContainerBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static VisualizationDetailContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_visualization_detail_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VisualizationDetailContainerBinding bind(@NonNull View rootView) {
    // This explicit null check is the only early failure here, as there are no child lookups. A
    // non-null root that is not a FragmentContainerView fails with ClassCastException at the cast
    // below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FragmentContainerView fragmentContainer = (FragmentContainerView) rootView;

    return new VisualizationDetailContainerBinding((FragmentContainerView) rootView,
        fragmentContainer);
  }
}
